/*
 * Fetches an alarm diff for the parameter through getAlarmDiff, applies it with updateAlarms, and
 * passes the returned codes to syncAlarms as an AlarmSyncParam. A null parameter throws instead.
 */
package app.appointment.domain

import alarm.AlarmDiffResult
import alarm2.GetAlarmDiffParam as AlarmDiffParam
import alarm2.AlarmSyncParam
import app.alarms.domain.CatalogClient
import app.alarms.domain.ReaderSession
import app.alarms.domain.UpdateAlarms
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import usecase.UseCase

class ApplyAlarmDiffResult(
    private val updateAlarms: UpdateAlarms,
    private val syncAlarms: CatalogClient,
    private val getAlarmDiff: ReaderSession
) : UseCase<AlarmDiffParam, Unit> {

    override suspend operator fun invoke(param: AlarmDiffParam?) {
        param?.let { processAlarmDiff(it) } ?: throw IllegalArgumentException("Param must not be null")
    }

    suspend fun syncAlarms(param: AlarmDiffParam) = invoke(param)

    private suspend fun processAlarmDiff(param: AlarmDiffParam) = getAlarmDiff(param)
        .let { applyUpdates(it) }

    private suspend fun applyUpdates(param: AlarmDiffResult) {
        // NonCancellable lets the sync still run when the caller is cancelled after updateAlarms
        // has applied changes.
        withContext(NonCancellable) {
            updateAlarms(param).let { codes ->
                syncAlarms(AlarmSyncParam(codes))
            }
        }
    }
}
