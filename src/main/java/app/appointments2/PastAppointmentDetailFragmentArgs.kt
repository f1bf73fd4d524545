/*
 * Reads the past detail screen's required appointmentId from a navigation Bundle into a data
 * class.
 */
package app.appointments2

import android.os.Bundle
import androidx.navigation.NavArgs

data class PastAppointmentDetailFragmentArgs(
    val appointmentId: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PastAppointmentDetailFragmentArgs {
            bundle.setClassLoader(PastAppointmentDetailFragmentArgs::class.java.classLoader)
            val __appointmentId: Long
            // A missing key throws IllegalArgumentException, since the argument has no default.
            // getLong runs only after this check, so its zero fallback never applies.
            if (bundle.containsKey("appointmentId")) {
                __appointmentId = bundle.getLong("appointmentId")
            } else {
                throw IllegalArgumentException("Required argument \"appointmentId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return PastAppointmentDetailFragmentArgs(__appointmentId)
        }
    }
}
