/*
 * Declares Retrofit endpoints for the customer treatment service. Each call returns an RxJava
 * Single that emits one parsed response or fails with the request error.
 */
package app.api.treatments

import com.galrelor.brandedapp.feature.book.data.remote.param.FindTreatmentsRequest
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentCategoriesResponse
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TreatmentApi {
  /**
   * The request object is serialized as the JSON body of the POST.
   */
  @POST("v4.1/customer/treatments")
  fun findTreatments(@Body request: FindTreatmentsRequest): Single<TreatmentsResponse>

  /**
   * Retrofit leaves a query parameter out of the URL when its value is null, so the three nullable
   * flags are sent only when given.
   */
  @GET("v4.1/customer/treatment_categories")
  fun getTreatmentCategories(
    @Query("location_id") locationId: String,
    @Query("culture_name") cultureName: String,
    @Query("excludeclassesandworkshops") excludeClassesAndWorkshops: Boolean?,
    @Query("isaddon") isAddon: Boolean?,
    @Query("excludeMembersOnly") excludeMembersOnly: Boolean?
  ): Single<TreatmentCategoriesResponse>
}
