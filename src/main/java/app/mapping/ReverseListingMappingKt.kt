/*
 * Reverse of toListingModel: copies the settings' seven fields positionally back into the cached
 * menu item record.
 */
package app.mapping

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.cache.CachedMenuItemType

fun MenuItemTypeSettings.toListingDto(): CachedMenuItemType {
    return CachedMenuItemType(
        locationId,
        services,
        products,
        series,
        giftCertificates,
        contracts,
        packages
    )
}
