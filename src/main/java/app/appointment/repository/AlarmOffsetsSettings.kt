/*
 * Supplies alarm offsets as an AlarmOffsetsSource, defaulting to a long offset of 48 hours and a
 * short one of 2 hours, both held in seconds (172800 and 7200).
 */
package app.appointment.repository

import java.util.concurrent.TimeUnit

class AlarmOffsetsSettings(
    override val alarmOffsets: AlarmOffsetConfig = AlarmOffsetConfig(
        longAlarmOffset = DEFAULT_LONG_OFFSET_SECONDS,
        shortAlarmOffset = DEFAULT_SHORT_OFFSET_SECONDS,
    )
) : AlarmOffsetsSource {
    companion object {
        private val DEFAULT_LONG_OFFSET_SECONDS = TimeUnit.HOURS.toSeconds(48)
        private val DEFAULT_SHORT_OFFSET_SECONDS = TimeUnit.HOURS.toSeconds(2)
    }
}
