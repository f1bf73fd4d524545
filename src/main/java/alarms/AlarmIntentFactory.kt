/*
 * Single-method factory turning an alarm entity into its service intent proxy.
 */
package alarms

import alarm.AlarmEntity

fun interface AlarmIntentFactory<T : AlarmEntity> {

    fun createIntent(alarmEntity: T): ServiceIntentProxy<T>
}
