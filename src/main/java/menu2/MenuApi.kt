/*
 * Retrofit declaration that fetches one location's menu groups as a single response.
 */
package menu2

import com.galrelor.brandedapp.feature.common.data.remote.result.MenuGroupsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface MenuApi {

	/**
	 * Each map entry becomes a query parameter. JvmSuppressWildcards keeps Kotlin from emitting
	 * wildcards in the Java signature of the Map parameter.
	 */
	@GET("v5/customer/locations/{locationsAccountName}/menu/groups")
	fun getMenuGroups(@Path("locationsAccountName") locationsAccountName: String, @QueryMap menuGroupsParams: Map<String, Any>): Single<MenuGroupsResponse>
}
