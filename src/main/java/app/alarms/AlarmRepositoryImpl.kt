/*
 * Adapts the app-level AlarmRepository to an AlarmSync cache by mapping AlarmEntity objects to and
 * from the cache's appointment types and turning AlarmState into a visibility id.
 */
package app.alarms

import alarm.AlarmEntity
import alarm.AlarmState
import alarm.CompositeId
import app.alarms2.AlarmSync
import mapper.domain.toAppointment
import mapper.domain.toAppointmentModel
import mapper.domain.toDomainVisibility
import app.alarm.AlarmRepository

class AlarmRepositoryImpl(private val cacheService : AlarmSync) : AlarmRepository {
    override suspend fun updateState(compositeId: CompositeId, state: AlarmState) {
        // The composite id is split into object type, instance type and instance id, and the state
        // is sent as its domain visibility id.
        cacheService.updateAlarm(compositeId.objectType, compositeId.instanceType, compositeId.instanceId, state.toDomainVisibility().id)
    }

    override suspend fun getAlarms(domainTypeId: Long): List<AlarmEntity> {
        // A null result from the cache becomes an empty list.
        return cacheService.fetchAlarms(domainTypeId = domainTypeId).orEmpty().map { it.toAppointmentModel() }
    }

    override suspend fun removeAlarms(alarms: List<AlarmEntity>) {
        cacheService.scheduleAlarms(alarms.map { it.toAppointment() })
    }

    override suspend fun saveAlarms(alarms: List<AlarmEntity>) {
        cacheService.saveAlarms(alarms.map { it.toAppointment() })
    }

    /**
     * Returns the input list as given, not a copy read back from the cache.
     */
    override suspend fun syncAlarms(alarms: List<AlarmEntity>): List<AlarmEntity> {
        cacheService.saveAlarms(alarms.map { it.toAppointment() })
       return alarms
    }
}
