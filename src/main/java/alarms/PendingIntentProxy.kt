package alarms

import alarm.AlarmEntity
import android.app.PendingIntent
import android.content.Context
import android.os.Build

/**
 * A proxy object for lazy creation of [PendingIntent].
 *
 * @param alarmEntity The [AlarmEntity] associated with the [PendingIntent],
 * @param requestCode The request code for the [PendingIntent],
 * @param intent The [ServiceIntentProxy] representing the intent for the [PendingIntent],
 */
data class PendingIntentProxy(
        val alarmEntity: AlarmEntity,
        private val requestCode: Int,
        private val intent: ServiceIntentProxy<out AlarmEntity>,
        private val flags: Int
) {

    /**
     * This is declared in the body, so it is left out of the data class equals, hashCode and copy.
     * A copy starts with no cached intent.
     */
    private var pendingIntent: PendingIntent? = null

    /**
     * Returns the cached instance when one exists, so the first Context used wins. From API level
     * S a foreground-service PendingIntent is built instead.
     */
    private fun createPendingIntent(context: Context): PendingIntent = pendingIntent ?: run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getForegroundService(context, requestCode, intent.createIntent(context), PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(context, requestCode, intent.createIntent(context), PendingIntent.FLAG_IMMUTABLE)
        }
    }

    /**
     * Returns the [PendingIntent].
     *
     * @param context A [Context] used for resolving certain fields of the intent.
     */
    fun getPendingIntent(context: Context): PendingIntent {
        return createPendingIntent(context).also { pendingIntent = it }
    }
}
