package app.menu.data

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.cache2.CacheMode
import kotlinx.coroutines.flow.Flow

interface MenuItemTypeService {
    suspend fun getAggregateMenuItemTypesSuspend(source: CacheMode? = null): MenuItemTypeSettings
    fun getAllMenuItemTypes(source: CacheMode? = null): Flow<List<MenuItemTypeSettings>>
    /**
     * Only this Flow aggregate requires an explicit CacheMode. The other two default it to null.
     */
    fun getAggregateMenuItemTypes(source: CacheMode): Flow<MenuItemTypeSettings>
}
