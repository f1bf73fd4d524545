package app.mapping

import app.booking.settings.MenuItemTypeSettings
import app.cache.CachedMenuItemType

/**
 * Inverse of toListingModel; argument order must match the CachedMenuItemType constructor.
 */
fun MenuItemTypeSettings.toListingDto(): CachedMenuItemType {
    return CachedMenuItemType(
        locationId,
        isServices,
        isProducts,
        isSeries,
        isGiftCertificates,
        isSeries, // contracts take the series value
        isPackages
    )
}
