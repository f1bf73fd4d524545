package app.alarms.domain

import alarms.AlarmStateUpdate
import app.alarm.AlarmRepository

/**
 * Stores the new state of one alarm, e.g. SHOWN once its notification is posted.
 */
class ReaderSessionCache(
    private val alarmRepository: AlarmRepository
) {
    suspend fun update(update: AlarmStateUpdate) {
        alarmRepository.updateState(update.alarmId.toCompositeId(), update.state)
    }
}
