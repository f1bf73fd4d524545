/*
 * Declares suspend operations to save, read by domain type id, remove, sync and change the state
 * of alarm entities.
 */
package app.alarm

import alarm.AlarmEntity
import alarm.AlarmState
import alarm.CompositeId

interface AlarmRepository {
    suspend fun saveAlarms(alarms: List<AlarmEntity>)

    suspend fun getAlarms(domainTypeId: Long): List<AlarmEntity>

    suspend fun removeAlarms(alarms: List<AlarmEntity>)

    suspend fun updateState(compositeId: CompositeId, state: AlarmState)

    suspend fun syncAlarms(alarms: List<AlarmEntity>): List<AlarmEntity>
}
