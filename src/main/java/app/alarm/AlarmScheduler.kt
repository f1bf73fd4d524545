/*
 * Contract for scheduling and cancelling alarms through pending intent proxies.
 */
package app.alarm

import alarms.PendingIntentProxy

interface AlarmScheduler {
    fun schedule(pendingIntentProxy: PendingIntentProxy)
    fun cancel(pendingIntentProxy: PendingIntentProxy)
}
