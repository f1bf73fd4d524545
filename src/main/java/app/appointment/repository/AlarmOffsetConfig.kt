package app.appointment.repository

/**
 * How long before an appointment's start its alarms fire, in seconds: the long offset for the
 * confirmation alarm, the short one for the reminder.
 */
data class AlarmOffsetConfig(
    val longAlarmOffset: Long,
    val shortAlarmOffset: Long
) {
    val confirmOffsetSeconds: Long
        get() = longAlarmOffset

    val reminderOffsetSeconds: Long
        get() = shortAlarmOffset
}
