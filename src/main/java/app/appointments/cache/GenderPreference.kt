/*
 * Maps long codes to gender preference constants.
 */
package app.appointments.cache

enum class GenderPreference(val value: Long) {
    SPECIFIC(0),
    ANY(1),
    ANY_MALE(2),
    ANY_FEMALE(3);

    companion object {
        /**
         * Unlike AppointmentStatus2.fromId, an unmatched code throws IllegalArgumentException, so
         * callers must pass 0 to 3.
         */
        fun fromId(id: Long): GenderPreference =
            when (id) {
                SPECIFIC.value -> SPECIFIC
                ANY.value -> ANY
                ANY_MALE.value -> ANY_MALE
                ANY_FEMALE.value -> ANY_FEMALE
                else -> throw IllegalArgumentException("Invalid id: $id")
            }
    }
}
