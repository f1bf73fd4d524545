/*
 * Converts location booking settings into the cached record, passing its four fields positionally
 * in constructor order.
 */
package app.mapping

import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.cache.CachedLocationBookingSettings

fun LocationBookingSettings.toSessionDto(): CachedLocationBookingSettings {
    return CachedLocationBookingSettings(
        locationId,
        selectStaff,
        allowCancelAppointments,
        externalECommerceLink
    )
}
