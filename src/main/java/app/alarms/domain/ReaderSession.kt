package app.alarms.domain

import alarm.AlarmDiffResult
import alarm.AlarmEntity
import alarm.toCompositeId
import alarm2.GetAlarmDiffParam
import app.alarm.AlarmRepository
import usecase.UseCase

/**
 * Compares the wanted alarms of a domain type with the stored ones: wanted alarms not yet stored
 * are creations, stored alarms no longer wanted are deletions, and the wanted alarms already stored
 * are updates: with the wanted state when their time moved, else with the stored one, so the alarms
 * not shown yet are scheduled again on every sync (after a reboot or a time change the system has
 * none of them).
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
                else -> updates += storedAlarm
            }
        }
        val deletions = stored.filterKeys { it !in wanted }.values.toList()

        return AlarmDiffResult(creations = creations, deletions = deletions, updates = updates)
    }
}
