/*
 * Scheduler object whose schedule and cancel both throw IllegalStateException, so no alarm is ever
 * set or cancelled through it.
 */
package app.alarm

import alarms.PendingIntentProxy

object NoOpAlarmScheduler: AlarmScheduler {
    override fun schedule(pendingIntentProxy: PendingIntentProxy): Nothing {
        throw IllegalStateException("Android AlarmManager was not available")
    }

    override fun cancel(pendingIntentProxy: PendingIntentProxy): Nothing {
        throw IllegalStateException("Android AlarmManager was not available")
    }

}
