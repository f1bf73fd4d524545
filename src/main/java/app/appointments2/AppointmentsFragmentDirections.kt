package app.appointments2

import androidx.navigation.NavDirections

/**
 * The past list's way to the detail screen, from the appointments tab's action that
 * AppointmentsNavDirections holds.
 */
object AppointmentsFragmentDirections {
    fun actionToPastAppointmentDetail(appointmentId: Long): NavDirections =
        AppointmentsNavDirections.toPastDetailAction(appointmentId)
}
