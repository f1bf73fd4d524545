package alarm2

import alarm.AlarmDiffResult

/**
 * The stored alarm changes whose PendingIntents are to be scheduled or cancelled.
 */
data class AlarmSyncParam(val diffResult: AlarmDiffResult)
