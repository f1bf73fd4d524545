package app.appointment.repository

/**
 * Holds the alarm offsets and hands them out as an [AlarmOffsetProvider].
 */
interface AlarmOffsetsSource : AlarmOffsetProvider {
    val alarmOffsets: AlarmOffsetConfig

    override fun getAlarmOffsetConfig(): AlarmOffsetConfig = alarmOffsets
}
