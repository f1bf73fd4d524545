package app.remote.mapping

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import com.galrelor.brandedapp.feature.splash.data.remote.MenuItemType

/**
 * A missing location id becomes -1 and a missing flag false; the API's memberships flag is the
 * contracts flag.
 */
fun MenuItemType.toMenuItemTypes(): MenuItemTypeSettings = MenuItemTypeSettings(
    locationId = LocationId?.toLong() ?: -1L,
    services = Services ?: false,
    products = Products ?: false,
    series = Series ?: false,
    giftCertificates = GiftCertificates ?: false,
    contracts = Memberships ?: false,
    packages = Packages ?: false
)
