/*
 * Maps alarm state to cache state; every state except NOT_SHOWN becomes SHOWN.
 */
package mapper.domain

import alarm.AlarmState
import alarm.cache.AlarmState as CachedAlarmState

fun AlarmState.toDomainVisibility(): CachedAlarmState = when (this) {
    AlarmState.NOT_SHOWN -> CachedAlarmState.NOT_SHOWN
    else -> CachedAlarmState.SHOWN
}
