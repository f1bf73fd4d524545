package app.alarm

import alarms.PendingIntentProxy
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.core.app.AlarmManagerCompat

/**
 * Schedules each alarm with the system AlarmManager at its instant, waking the device.
 */
class AlarmManagerScheduler(
    private val context: Context,
    private val alarmManager: AlarmManager
) : AlarmScheduler {

    /**
     * Exact where the app may set exact alarms: from Android 12 only an exact alarm lets the
     * fired PendingIntent start the notification service in the foreground.
     */
    override fun schedule(pendingIntentProxy: PendingIntentProxy) {
        val schedule = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            AlarmManagerCompat::setExactAndAllowWhileIdle
        } else {
            AlarmManagerCompat::setAndAllowWhileIdle
        }
        schedule(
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
