/*
 * Appointment states; isAtOrBefore compares by declaration order, so UNKNOWN is at or before every
 * state.
 */
package app.appointment

enum class AppointmentStatus2 {
    UNKNOWN,
    INCOMPLETE,
    BOOKED,
    CONFIRMED,
    GUEST_CHECKED_IN,
    PAID_COMPLETE,
    CANCELLED,
    NO_SHOW,
    SERVICE_COMPLETED,
    GUEST_CHECKED_OUT;

    infix fun isAtOrBefore(status: AppointmentStatus2): Boolean {
        return compareTo(status) <= 0
    }
}
