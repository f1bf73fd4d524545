package app.appointments2

import alarm.AlarmEntity.TypedAlarmEntity
import alarm2.GetAlarmDiffParam

/**
 * The appointment alarms as the full wanted set of their domain type (1, shared by every typed
 * alarm), so an empty list removes all of them.
 */
fun List<TypedAlarmEntity>.toAppointmentPage(): GetAlarmDiffParam = GetAlarmDiffParam(1, this)
