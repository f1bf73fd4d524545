/*
 * Maps integer status codes to appointment states; fromId decodes a stored code into its constant.
 */
package app.appointments.cache

enum class AppointmentStatus2(val value: Int) {
    UNKNOWN(0),
    INCOMPLETE(1),
    BOOKED(2),
    CONFIRMED(3),
    GUEST_CHECKED_IN(4),
    PAID_COMPLETE(5),
    CANCELLED(6),
    NO_SHOW(7),
    SERVICE_COMPLETED(8),
    GUEST_CHECKED_OUT(9);

    companion object {
        /**
         * Any unmatched code, including 0 and negatives, falls back to UNKNOWN instead of
         * throwing; for example, fromId(5) gives PAID_COMPLETE and fromId(42) gives UNKNOWN.
         */
        fun fromId(id: Int): AppointmentStatus2 =
            when (id) {
                INCOMPLETE.value -> INCOMPLETE
                BOOKED.value -> BOOKED
                CONFIRMED.value -> CONFIRMED
                GUEST_CHECKED_IN.value -> GUEST_CHECKED_IN
                PAID_COMPLETE.value -> PAID_COMPLETE
                CANCELLED.value -> CANCELLED
                NO_SHOW.value -> NO_SHOW
                SERVICE_COMPLETED.value -> SERVICE_COMPLETED
                GUEST_CHECKED_OUT.value -> GUEST_CHECKED_OUT
                else -> UNKNOWN
            }
    }
}
