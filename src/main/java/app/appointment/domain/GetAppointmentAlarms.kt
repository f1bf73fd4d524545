/*
 * Builds alarm entries for a list of appointments, measured against the time carried in the param.
 * Each appointment that has not started yet gets a reminder alarm. It also gets a confirm alarm
 * when its status is at or before BOOKED. Each alarm is set a configured number of seconds before
 * the start. Per appointment, only the earliest alarm still in the future is kept, while every
 * alarm already past is kept. The results are appended in appointment order.
 */
package app.appointment.domain

import alarm.AlarmEntity.TypedAlarmEntity
import alarm.AlarmEntity.TypedAlarmEntity.AppointmentConfirmAlarmEntity
import alarm.AlarmEntity.TypedAlarmEntity.AppointmentReminderAlarmEntity
import alarm.AlarmState
import app.appointment.AppointmentStatus2
import app.appointment.repository.AlarmOffsetConfig
import app.appointment.repository.AlarmOffsetProvider
import usecase.Invocable
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

class GetAppointmentAlarms(
    private val alarmOffsetProvider: AlarmOffsetProvider
) : Invocable<GetAppointmentAlarmsParam, List<TypedAlarmEntity>> {
    class AlarmTimeComparator : Comparator<TypedAlarmEntity> {
        override fun compare(o1: TypedAlarmEntity, o2: TypedAlarmEntity): Int {
            return compareValues(o1.instantMs, o2.instantMs)
        }
    }

    /**
     * The getter asks the provider again on each read, so the confirm and reminder offsets of one
     * appointment come from separate calls.
     */
    private val offsetConfig: AlarmOffsetConfig
        get() = alarmOffsetProvider.getAlarmOffsetConfig()

    override fun invoke(param: GetAppointmentAlarmsParam?): List<TypedAlarmEntity> {
        // A null param is thrown as IllegalArgumentException instead of being returned as an empty
        // list.
        return param?.let { buildAlarms(it) } ?: throw IllegalArgumentException()
    }

    private fun buildAlarms(input: GetAppointmentAlarmsParam): List<TypedAlarmEntity> {
        val combined = ArrayList<TypedAlarmEntity>()

        input.appointments.forEach { appointment ->
            val combinedAlarms = ArrayList<TypedAlarmEntity>()
            val alarms = ArrayList<TypedAlarmEntity>()

            // An appointment whose start is at or before the current time gets no alarms at all.
            if (input.currentTime.isBefore(appointment.startDateTime)) {

                if (appointment.status.isAtOrBefore(AppointmentStatus2.BOOKED)) {
                    alarms += AppointmentConfirmAlarmEntity(
                        domainId = appointment.id,
                        instantMs = computeBookedAlarmTime(
                            startTime = appointment.startDateTime,
                            offsetSeconds = offsetConfig.confirmOffsetSeconds
                        ),
                        state = AlarmState.NOT_SHOWN
                    )
                }

                alarms += AppointmentReminderAlarmEntity(
                    domainId = appointment.id,
                    instantMs = computeUnbookedAlarmTime(
                        startTime = appointment.startDateTime,
                        offsetSeconds = offsetConfig.reminderOffsetSeconds
                    ),
                    state = AlarmState.NOT_SHOWN
                )
            }

            // Of the future alarms only the earliest one is kept
            val futureAlarms = alarms.filter {
                // An alarm exactly at the current instant is neither before nor after it, so it
                // fails both filters and is dropped.
                input.currentTime.toInstant().isBefore(Instant.ofEpochMilli(it.instantMs))
            }
            // Example: start 10:00, confirm offset 86400 s, reminder offset 3600 s, now 12:00 the
            // previous day. The confirm alarm at 10:00 the previous day has passed, and the
            // reminder at 09:00 is the only future one, so both are returned.
            val oldestFuture = futureAlarms.sortedWith(AlarmTimeComparator()).toList().take(1)

            val passedAlarms = alarms.filter {
                input.currentTime.toInstant().isAfter(Instant.ofEpochMilli(it.instantMs))
            }

            combinedAlarms.addAll(oldestFuture)
            combinedAlarms.addAll(passedAlarms)

            combined.addAll(combinedAlarms)
        }

        return combined
    }

    /**
     * Gives start minus the offset as epoch milliseconds, e.g. start 10:00:00 with offset 3600
     * gives the millis of 09:00:00.
     */
    private fun computeBookedAlarmTime(
        startTime: ZonedDateTime,
        offsetSeconds: Long
    ): Long {
        return startTime
            .minusSeconds(offsetSeconds)
            .toInstant()
            .toEpochMilli()
    }

    private fun computeUnbookedAlarmTime(
        startTime: ZonedDateTime,
        offsetSeconds: Long
    ): Long {
        return startTime
            .minusSeconds(offsetSeconds)
            .toInstant()
            .toEpochMilli()
    }
}
