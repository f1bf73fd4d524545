/*
 * Wraps alarms in pending intent proxies, using each alarm's domain id as the request code and
 * choosing the flags by whether the intent is for deletion.
 */
package app.pendingintent

import alarm.AlarmEntity
import alarms.PendingIntentProxy
import alarms.ServiceIntentProxy
import android.app.PendingIntent

fun AlarmEntity.createPendingIntent(intent: ServiceIntentProxy<out AlarmEntity>, isDeletion: Boolean): PendingIntentProxy {
    // On Android, NO_CREATE only looks up an existing matching intent and never creates one, while
    // UPDATE_CURRENT keeps a match and replaces its extras.
    val flags = if (isDeletion) {
        PendingIntent.FLAG_NO_CREATE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    // toInt keeps only the low 32 bits of the Long domain id.
    return PendingIntentProxy(this, this.domainId.toInt(), intent, flags)
}

internal fun Map<AlarmEntity, ServiceIntentProxy<AlarmEntity>>.createPendingIntents(isDeletion: Boolean): List<PendingIntentProxy> =
    map { (alarm, serviceIntent) ->
        alarm.createPendingIntent(serviceIntent, isDeletion)
    }
