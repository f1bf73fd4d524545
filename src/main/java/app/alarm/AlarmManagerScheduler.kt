package app.alarm

import alarms.PendingIntentProxy
import android.app.AlarmManager
import android.content.Context
import androidx.core.app.AlarmManagerCompat

/**
 * Schedules each alarm with the system AlarmManager at its instant, waking the device.
 */
class AlarmManagerScheduler(
    private val context: Context,
    private val alarmManager: AlarmManager
) : AlarmScheduler {

    override fun schedule(pendingIntentProxy: PendingIntentProxy) {
        AlarmManagerCompat.setAndAllowWhileIdle(
            alarmManager,
            AlarmManager.RTC_WAKEUP,
            pendingIntentProxy.alarmEntity.instantMs,
            pendingIntentProxy.getPendingIntent(context)
        )
    }

    override fun cancel(pendingIntentProxy: PendingIntentProxy) {
        alarmManager.cancel(pendingIntentProxy.getPendingIntent(context))
    }
}

/**
 * The AlarmManager scheduler, or [NoOpAlarmScheduler] when the device has no AlarmManager.
 */
fun AlarmScheduler(context: Context): AlarmScheduler =
    (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)
        ?.let { AlarmManagerScheduler(context, it) }
        ?: NoOpAlarmScheduler
