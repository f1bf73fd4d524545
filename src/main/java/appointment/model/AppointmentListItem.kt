/*
 * Sealed set of appointment list rows: past and upcoming entries each pair an appointment with its
 * location's booking settings, while two parameterless objects mark the empty and no-history
 * states.
 */
package appointment.model

import app.appointment.AppointmentEntity
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings

sealed class AppointmentListItem {

    data class PastAppointment(val appointmentEntity: AppointmentEntity, val locationBookingSettingsEntity: LocationBookingSettings) : AppointmentListItem()

    data class UpcomingAppointment(val appointmentEntity: AppointmentEntity, val locationBookingSettingsEntity: LocationBookingSettings) : AppointmentListItem()

    object Empty : AppointmentListItem()

    object NoAppointmentHistory : AppointmentListItem()

}
