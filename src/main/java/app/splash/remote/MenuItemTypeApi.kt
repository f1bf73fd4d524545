package app.splash.remote

import com.galrelor.brandedapp.feature.splash.data.remote.MenuItemType
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Retrofit endpoint that fetches a location group's menu item types. The locationGroupUuid is
 * substituted into the path, JSON is requested, and the list arrives as a single emission.
 */
interface MenuItemTypeApi {
    @Headers("Accept: application/json")
    @GET("v5/customer/group/{locationGroupUuid}/menu/item-types")
    fun fetchMenuItemTypes(
            @Path("locationGroupUuid") locationGroupUuid: String
    ): Single<List<MenuItemType>>
}
