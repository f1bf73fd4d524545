/*
 * Pairs an alarm's identity with the state to store for it.
 */
package alarms

import alarm.AlarmId
import alarm.AlarmState

data class AlarmStateUpdate(val alarmId: AlarmId, val state: AlarmState)
