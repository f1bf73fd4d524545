/*
 * Carries the staffId navigation argument and rebuilds it from a Bundle, using -1 when the
 * "staff_id" key is absent, for example from an empty bundle.
 */
package app.staff

import android.os.Bundle
import androidx.navigation.NavArgs

data class StaffDetailFragmentArgs(
    val staffId: Long = -1
) : NavArgs {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailFragmentArgs {
            bundle.classLoader = StaffDetailFragmentArgs::class.java.classLoader
            return StaffDetailFragmentArgs(
                if (bundle.containsKey("staff_id")) bundle.getLong("staff_id") else -1
            )
        }
    }
}
