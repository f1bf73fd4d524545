/*
 * Extension helpers that turn an alarm's type, subtype and id into a composite key, and rebuild an
 * alarm with a different state while keeping its id and instant.
 */
package alarm

import alarm.AlarmEntity.TypedAlarmEntity.AppointmentConfirmAlarmEntity
import alarm.AlarmEntity.TypedAlarmEntity.AppointmentReminderAlarmEntity

fun AlarmEntity.toCompositeId() = CompositeId(
    objectType = domainType,
    instanceType = domainSubtype,
    instanceId = domainId
)

/**
 * The when is exhaustive over the sealed leaf classes, so a new alarm class needs its own branch
 * here.
 */
fun AlarmEntity.withState(state: AlarmState): AlarmEntity =
    when (this) {
        is AppointmentConfirmAlarmEntity -> AppointmentConfirmAlarmEntity(domainId, instantMs, state)
        is AppointmentReminderAlarmEntity -> copy(state = state)
    }

fun AlarmEntity.withStateFrom(other: AlarmEntity): AlarmEntity =
    withState(other.state)
