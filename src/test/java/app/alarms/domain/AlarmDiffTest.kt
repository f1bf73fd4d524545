package app.alarms.domain

import alarm.AlarmEntity
import alarm.AlarmEntity.TypedAlarmEntity.AppointmentConfirmAlarmEntity
import alarm.AlarmEntity.TypedAlarmEntity.AppointmentReminderAlarmEntity
import alarm.AlarmState
import alarm.CompositeId
import alarm2.GetAlarmDiffParam
import app.alarm.AlarmRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rule the reminder sync rests on: each sync hands every pending alarm to the scheduler again
 * (the system forgets them on a reboot or a time change), never one already shown, and drops the
 * alarms of appointments no longer upcoming.
 */
class AlarmDiffTest {

    @Test
    fun storedAlarmsKeepTheirStateUnlessTheirTimeMoved() = runBlocking {
        val shown = AppointmentReminderAlarmEntity(1, 1_000, AlarmState.SHOWN)
        val pending = AppointmentReminderAlarmEntity(2, 2_000, AlarmState.NOT_SHOWN)
        val moved = AppointmentConfirmAlarmEntity(3, 3_000, AlarmState.SHOWN)
        val gone = AppointmentReminderAlarmEntity(4, 4_000, AlarmState.NOT_SHOWN)
        val stored = listOf(shown, pending, moved, gone)

        val new = AppointmentReminderAlarmEntity(5, 5_000, AlarmState.NOT_SHOWN)
        val wanted = listOf(
            shown.copy(state = AlarmState.NOT_SHOWN), pending, moved.copy(instantMs = 3_500, state = AlarmState.NOT_SHOWN), new
        )

        val diff = ReaderSession(StoredAlarms(stored)).invoke(GetAlarmDiffParam(1, wanted))

        assertEquals(listOf(new), diff.creations)
        assertEquals(listOf(gone), diff.deletions)
        assertEquals(setOf(shown, pending, moved.copy(instantMs = 3_500, state = AlarmState.NOT_SHOWN)), diff.updates.toSet())
    }

    private class StoredAlarms(private val alarms: List<AlarmEntity>) : AlarmRepository {
        override suspend fun getAlarms(domainTypeId: Long) = alarms.filter { it.domainType == domainTypeId }
        override suspend fun saveAlarms(alarms: List<AlarmEntity>) = Unit
        override suspend fun removeAlarms(alarms: List<AlarmEntity>) = Unit
        override suspend fun updateState(compositeId: CompositeId, state: AlarmState) = Unit
        override suspend fun syncAlarms(alarms: List<AlarmEntity>) = alarms
    }
}
