/*
 * Enumerates appointment states as a sealed hierarchy: singletons for none, not loaded and
 * loading, plus data cases carrying an upcoming appointment or a suggested past one.
 */
package appointment.state

import appointment.model.AppointmentListItem.PastAppointment
import appointment.model.AppointmentListItem.UpcomingAppointment

sealed class AppointmentState {
    object NoAppointment : AppointmentState()

    object NotLoaded : AppointmentState()

    object Loading : AppointmentState()

    data class UpcomingAppointmentAvailable(val nextAppointment: UpcomingAppointment) : AppointmentState()

    data class SuggestedAppointmentAvailable(val suggestedAppointment: PastAppointment) : AppointmentState()
}
