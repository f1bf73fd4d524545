/*
 * Builds a User-Agent string from a fixed version, the Android release, the system locale and the
 * device name.
 */
package net.quameren

import android.content.res.Resources
import android.os.Build
import java.util.Locale

class UserAgent {

    companion object {
        /**
         * Captured once when the companion initializes, so later locale changes are not picked up;
         * newer releases take the first entry of the locale list.
         */
        private val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales.get(0).toString()
        } else {
            Resources.getSystem().configuration.locale.toString()
        }

        private fun buildDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids repeating the maker: model "Maker M1" stays as is, and model "M1" becomes
            // "Maker M1".
            return if (model.startsWith(manufacturer)) {
                model
            } else {
                "$manufacturer $model"
            }
        }

        fun buildUserAgent(): String {
            val verSpec = String.format(
                /*locale = */ Locale.US,
                /*format = */ "%1\$s Build %2\$d", "2.3.6",
                2030600)

            return "account_name/$verSpec (Linux; Android ${Build.VERSION.RELEASE}; $systemLocale; ${buildDeviceName()}) BrandedApp"
        }
    }
}
