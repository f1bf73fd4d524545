/*
 * Converts a cached menu item type record into the settings entity, passing its seven fields
 * positionally in order.
 */
package app.mapping

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.cache.CachedMenuItemType

fun CachedMenuItemType.toListingModel(): MenuItemTypeSettings {
    return MenuItemTypeSettings(
        locationId,
        services,
        products,
        series,
        giftCertificates,
        contracts,
        packages
    )
}
