/*
 * Bundles a domain type with its list of alarms into a single parameter object.
 */
package alarm2

import alarm.AlarmEntity

data class GetAlarmDiffParam(val domainType: Long, val alarms: List<AlarmEntity>)
