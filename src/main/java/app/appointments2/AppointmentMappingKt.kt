/*
 * Wraps a list of alarms in a diff parameter whose domain type is fixed at 1.
 */
package app.appointments2

import alarm.AlarmEntity
import alarm2.GetAlarmDiffParam as AlarmDiffParam

internal fun List<AlarmEntity>.toAppointmentPage(): AlarmDiffParam =
    AlarmDiffParam(
        domainType = 1L,
        alarms = this
    )
