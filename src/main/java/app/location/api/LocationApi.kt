/*
 * Declares Retrofit GET endpoints for a customer's locations; each call returns an RxJava Single
 * that emits one parsed response or an error. The group listing uses the v5 path, while settings
 * and schedule use v4.1.
 */
package app.location.api

import com.galrelor.brandedapp.feature.location.data.remote.Location
import com.galrelor.brandedapp.feature.location.data.remote.LocationSchedule
import com.galrelor.brandedapp.feature.splash.data.remote.result.OnlineBookingSettingsResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import io.reactivex.Single

interface LocationApi {
    /**
     * The JSON Accept header applies only to this method, and the fixed query filter keeps only
     * locations with the branded mobile app enabled.
     */
    @Headers("Accept: application/json")
    @GET("v5/customer/group/{groupUuid}/locations?filter[is-branded-mobile-app-enabled]=true")
    fun fetchGroupLocations(@Path("groupUuid") groupUuid: String): Single<List<Location>>

    @GET("v4.1/customer/location/{id}/online_booking_settings")
    fun fetchOnlineBookingSettings(@Path("id") locationId: String): Single<OnlineBookingSettingsResponse>

    @GET("v4.1/customer/location/{id}/schedule")
    fun fetchLocationSchedule(
        @Path("id") locationId: Int,
        @retrofit2.http.Query("getDefaultDaySchedule") isDefaultSchedule: Boolean,
        @retrofit2.http.Query("toDate") toDate: String,
        @retrofit2.http.Query("fromDate") fromDate: String
    ): Single<LocationSchedule>
}
