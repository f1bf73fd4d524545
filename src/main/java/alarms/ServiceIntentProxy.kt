package alarms

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * A proxy object for lazy creation of [Intent].
 *
 * @param clazz The service class associated with the [Intent],
 * @param action The action to be associated with the [Intent],
 * @param data The data uri to be associated with the [Intent],
 * @param serviceIntentExtras The [Bundle] of extras to be added to the [Intent].
 */
data class ServiceIntentProxy<T>(
        private val clazz: Class<out Service>,
        private val action: String,
        private val data: String,
        private val serviceIntentExtras: Bundle?
) {

    /**
     * This is a body property, so it is not part of equals, hashCode or copy.
     */
    private var cachedIntent: Intent? = null

    /**
     * Returns the [Intent].
     *
     * @param context A [Context] used for resolving certain fields of the intent.
     */
    fun createIntent(context: Context): Intent {
        // The Intent is built only once. Later calls return that same object and ignore the
        // Context they pass.
        return cachedIntent ?: Intent(context, clazz)
                .setAction(action)
                .setData(Uri.parse(data))
                .apply {
                    // Extras are optional, and null adds none.
                    serviceIntentExtras?.also { putExtras(it) }
                }
                .also {
                    cachedIntent = it
                }
    }
}
