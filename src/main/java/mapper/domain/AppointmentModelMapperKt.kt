/*
 * Rebuilds an alarm entity from a cached row, choosing the entity type by its subtype id.
 */
package mapper.domain

import alarm.AlarmEntity
import alarm.cache.AlarmState as CachedAlarmState
import alarm.cache.CachedAlarm

/**
 * Subtype 1 yields a confirm alarm and 2 a reminder alarm; any other value throws
 * IllegalStateException from error().
 */
fun CachedAlarm.toAppointmentModel(): AlarmEntity = when (domainSubTypeId) {
    1L -> AlarmEntity.TypedAlarmEntity.AppointmentConfirmAlarmEntity(
        domainId,
        instantMs,
        state = CachedAlarmState.fromValue(state).toVisibilityModel()
    )
    2L -> AlarmEntity.TypedAlarmEntity.AppointmentReminderAlarmEntity(
        domainId,
        instantMs,
        state = CachedAlarmState.fromValue(state).toVisibilityModel()
    )
    else -> error("Invalid domainTypeId: $domainTypeId")
}
