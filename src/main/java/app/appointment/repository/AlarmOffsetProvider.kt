/*
 * Supplies the alarm offset settings through one call to getAlarmOffsetConfig.
 */
package app.appointment.repository

interface AlarmOffsetProvider {
    fun getAlarmOffsetConfig(): AlarmOffsetConfig
}
