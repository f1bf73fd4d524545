/*
 * Converts an alarm entity to its cache form, storing the visibility as its id.
 */
package mapper.domain

import alarm.AlarmEntity
import alarm.cache.CachedAlarm

fun AlarmEntity.toAppointment(): CachedAlarm =
    CachedAlarm(
        domainId, domainType, domainSubtype,
        instantMs, state.toDomainVisibility().id
    )
