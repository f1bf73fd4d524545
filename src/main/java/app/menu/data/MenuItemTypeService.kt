/*
 * Declares lookups of menu item type settings, each taking a nullable cache mode: one aggregate
 * through a suspend call or an Observable, or every type as an Observable list.
 */
package app.menu.data

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.cache2.CacheMode
import io.reactivex.Observable

interface MenuItemTypeService {
    suspend fun getAggregateMenuItemTypesSuspend(source: CacheMode? = null): MenuItemTypeSettings
    fun getAllMenuItemTypes(source: CacheMode? = null): Observable<List<MenuItemTypeSettings>>
    fun getAggregateMenuItemTypes(source: CacheMode?): Observable<MenuItemTypeSettings>
}
