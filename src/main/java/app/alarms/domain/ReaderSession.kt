package app.alarms.domain

import alarm.AlarmDiffResult
import alarm.AlarmEntity
import alarm.toCompositeId
import alarm2.GetAlarmDiffParam
import app.alarm.AlarmRepository
import usecase.UseCase

/**
 * Compares the wanted alarms of a domain type with the stored ones: wanted alarms not yet stored
 * are creations, stored alarms no longer wanted are deletions, and wanted alarms whose time moved
 * are updates.
 */
class ReaderSession(
    private val alarmRepository: AlarmRepository
) : UseCase<GetAlarmDiffParam, AlarmDiffResult> {

    override suspend operator fun invoke(param: GetAlarmDiffParam?): AlarmDiffResult {
        param ?: throw IllegalArgumentException()
        val stored = alarmRepository.getAlarms(param.domainType).associateBy { it.toCompositeId() }
        val wanted = param.alarms.associateBy { it.toCompositeId() }

        val creations = ArrayList<AlarmEntity>()
        val updates = ArrayList<AlarmEntity>()
        wanted.forEach { (id, alarm) ->
            val storedAlarm = stored[id]
            when {
                storedAlarm == null -> creations += alarm
                storedAlarm.instantMs != alarm.instantMs -> updates += alarm
            }
        }
        val deletions = stored.filterKeys { it !in wanted }.values.toList()

        return AlarmDiffResult(creations = creations, deletions = deletions, updates = updates)
    }
}
