/*
 * Carries the starting tab index as navigation arguments, writing and reading it under the key
 * startingTab, with 0 as the default.
 */
package app.appointments2

import android.os.Bundle
import androidx.navigation.NavArgs

data class YourAppointmentsFragmentArgs(
    val startingTab: Int = 0) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("startingTab", startingTab)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YourAppointmentsFragmentArgs {
            // Sets the class loader before reading. A bundle without the key yields 0, the same as
            // the constructor default.
            bundle.classLoader = YourAppointmentsFragmentArgs::class.java.classLoader
            val __startingTab : Int
            if (bundle.containsKey("startingTab")) {
                __startingTab = bundle.getInt("startingTab")
            } else {
                __startingTab = 0
            }
            return YourAppointmentsFragmentArgs(__startingTab)
        }
    }
}
