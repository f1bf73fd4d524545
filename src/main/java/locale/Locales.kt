package locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object Locales {

    /**
     * Makes the first locale of the context's configuration the process default, so
     * Locale.getDefault() (used for lower-casing and date formatting) follows the device setting.
     */
    fun initBase(context: Context) {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: return
        Locale.setDefault(locale)
    }
}
