/*
 * Pairs a location with its menu item type settings in one data class value.
 */
package app.location.menu

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.location.model.LocationEntity

data class LocationWithMenuItems(
    val location: LocationEntity,
    val menuItems: MenuItemTypeSettings
)
