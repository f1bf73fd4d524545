/*
 * Stores menu item types in BaseRepository storage after mapping each entity with toListingDto.
 * Subclasses supply listing all cached types, clearing the cache and fetching one type by location
 * id.
 */
package app.data.dao

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.cache.CachedMenuItemType
import app.data.base.BaseRepository
import app.mapping.toListingDto
import io.reactivex.Maybe
import io.reactivex.Single

abstract class MenuItemTypeRepository : BaseRepository<CachedMenuItemType>() {
    private val key: String = "menu_item_type"

    fun saveMenuItemType(menuItemType: MenuItemTypeSettings) {
        save(menuItemType.toListingDto())
    }

    abstract fun getMenuItemTypes(): Single<List<CachedMenuItemType>>

    abstract fun invalidateCache()

    abstract fun fetchMenuItemType(locationId: Long): Maybe<CachedMenuItemType>

    companion object
}
