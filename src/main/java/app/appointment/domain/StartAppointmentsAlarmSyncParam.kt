/*
 * Input to StartAppointmentsAlarmSync; a non-null periodicWorkParam selects periodic work over a
 * one-time run.
 */
package app.appointment.domain

data class StartAppointmentsAlarmSyncParam(
    val shouldSync: Boolean,
    val periodicWorkParam: PeriodicWorkParam? = null,
    val tags: Set<String> = emptySet()
)
