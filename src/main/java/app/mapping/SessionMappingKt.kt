/*
 * Reverse of toSessionDto: rebuilds booking settings from the cached record, whose cancel flag is
 * named allowCancelAppointment.
 */
package app.mapping

import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.cache.CachedLocationBookingSettings

fun CachedLocationBookingSettings.toSessionModel(): LocationBookingSettings {
    return LocationBookingSettings(
        locationId,
        selectStaff,
        allowCancelAppointment,
        externalECommerceLink
    )
}
