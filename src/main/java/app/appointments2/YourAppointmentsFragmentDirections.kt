package app.appointments2

import androidx.navigation.NavDirections

/**
 * The upcoming list's way to the detail screen, from the appointments tab's action that
 * AppointmentsNavDirections holds.
 */
object YourAppointmentsFragmentDirections {
    fun actionToAppointmentDetail(appointmentId: Long): NavDirections =
        AppointmentsNavDirections.toUpcomingDetailAction(appointmentId)
}
