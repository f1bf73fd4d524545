package app.booking.settings.mapping

import app.booking.settings.LocationBookingSettingsEntity
import com.galrelor.brandedapp.feature.splash.data.remote.OnlineBookingSettings

/**
 * The location's online booking settings; a flag the server leaves out counts as off.
 */
fun toLocationBookingSettings(settings: OnlineBookingSettings, locationId: Long): LocationBookingSettingsEntity =
    LocationBookingSettingsEntity(
        locationId = locationId,
        selectStaff = settings.SelectTechnician ?: false,
        allowCancelAppointments = settings.AllowCancelAppointments ?: false,
        externalECommerceLink = settings.ExternalEcommerceLink
    )
