/*
 * Translates the numeric id of a remote appointment status into the AppointmentStatus2 enum. A
 * null status, a null id or any id outside 1 to 9 maps to UNKNOWN.
 */
package app.appointments.mapper

import app.appointment.AppointmentStatus2
import com.galrelor.brandedapp.feature.appointments.data.remote.AppointmentStatus

fun AppointmentStatus?.toBookingStatus() =
    when (this?.id) {
        1L -> AppointmentStatus2.INCOMPLETE
        2L -> AppointmentStatus2.BOOKED
        3L -> AppointmentStatus2.CONFIRMED
        4L -> AppointmentStatus2.GUEST_CHECKED_IN
        5L -> AppointmentStatus2.PAID_COMPLETE
        6L -> AppointmentStatus2.CANCELLED
        7L -> AppointmentStatus2.NO_SHOW
        8L -> AppointmentStatus2.SERVICE_COMPLETED
        9L -> AppointmentStatus2.GUEST_CHECKED_OUT
        else -> AppointmentStatus2.UNKNOWN
    }
