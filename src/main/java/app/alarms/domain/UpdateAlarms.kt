/*
 * Applies an alarm diff through the repository in a fixed order: creations go to syncAlarms, then
 * updates to saveAlarms, then deletions to removeAlarms. The diff is returned with its creations
 * replaced by what syncAlarms returned.
 */
package app.alarms.domain

import alarm.AlarmEntity as Alarm
import alarm.AlarmDiffResult
import app.alarm.AlarmRepository
import usecase.UseCase

class UpdateAlarms(
    private val alarmRepository: AlarmRepository
) : UseCase<AlarmDiffResult, AlarmDiffResult> {

    override suspend operator fun invoke(param: AlarmDiffResult?): AlarmDiffResult {
        // A null diff is rejected with IllegalArgumentException instead of being treated as empty.
        param ?: throw IllegalArgumentException()
        return updateAlarms(param)
    }

    private suspend fun updateAlarms(param: AlarmDiffResult): AlarmDiffResult {
        val creations: List<Alarm> = param.creations
        val deletions: List<Alarm> = param.deletions
        val updates: List<Alarm> = param.updates

        val createdAlarms = alarmRepository.syncAlarms(creations)
        alarmRepository.saveAlarms(updates)
        alarmRepository.removeAlarms(deletions)

        return param.copy(creations = createdAlarms)
    }
}
