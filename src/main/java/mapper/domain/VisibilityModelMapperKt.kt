/*
 * Reverses the cache mapping: anything but NOT_SHOWN reads back as SHOWN.
 */
package mapper.domain

import alarm.AlarmState
import alarm.cache.AlarmState as CachedAlarmState

fun CachedAlarmState.toVisibilityModel(): AlarmState = when (this) {
    CachedAlarmState.NOT_SHOWN -> AlarmState.NOT_SHOWN
    else -> AlarmState.SHOWN
}
