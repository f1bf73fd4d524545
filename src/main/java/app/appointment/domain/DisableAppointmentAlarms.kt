/*
 * Tears down appointment-sync background work and its alarms in one fixed sequence. invoke first
 * asks WorkManager whether either unique work name has any records, then cancels both names,
 * prunes finished work and finally syncs an empty alarm list. The cancel and prune steps handle
 * their own failures, so later steps still run.
 */
package app.appointment.domain

import alarm2.GetAlarmDiffParam as AlarmDiffParam
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import app.coroutines.catchExceptCancellation
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.UseCase

/**
 * Checks whether any WorkManager jobs are scheduled for AppointmentSync. If so, it cancels the
 * periodic and one-time jobs, prunes finished work, and disables alarms by sending an empty alarm
 * list to [ApplyAlarmDiffResult].
 *
 * Errors while cancelling or pruning are logged and do not stop the remaining steps.
 */
class DisableAppointmentAlarms(
    private val workManager: WorkManager,
    private val applyAlarmDiffResult: ApplyAlarmDiffResult,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UseCase<Unit, Unit> {
    override suspend fun invoke(p: Unit?) {
        // This early return skips every step, alarm clearing included, when neither name has a
        // record; failures in this check are not caught and leave invoke.
        if (!isWorkScheduled()) return
        cancelPeriodicWork()
        cancelSyncWork()
        pruneAllWork()
        clearAlarms()
    }

    private suspend fun cancelPeriodicWork() {
        try {
            workManager.cancelUniqueWork("AppointmentsSyncPeriodic")
                .result
                .await()
        } catch (e: Throwable) {
            e.catchExceptCancellation {
                Logger.d(e, "There was an error cancelling Periodic WorkManager job")
            }
        }
    }

    private suspend fun isWorkScheduled(): Boolean {
        val periodicWorkInfos: List<WorkInfo> =
            workManager.getWorkInfosForUniqueWork("AppointmentsSyncPeriodic")
                .await()

        val syncWorkInfos: List<WorkInfo> =
            workManager.getWorkInfosForUniqueWork("AppointmentsSyncOneTime")
                .await()

        // WorkManager keeps records of finished and cancelled work until they are pruned, so this
        // is true for work in any state, not only pending work.
        return (periodicWorkInfos.isNotEmpty() || syncWorkInfos.isNotEmpty())
    }

    private suspend fun cancelSyncWork() {
        try {
            workManager.cancelUniqueWork("AppointmentsSyncOneTime")
                .result
                .await()
        } catch (e: Throwable) {
            e.catchExceptCancellation {
                Logger.d(e, "There was an error cancelling One-Time WorkManager job")
            }
        }
    }

    private suspend fun pruneAllWork() {
        try {
            // Cancelled work counts as finished, so pruning may remove the records just cancelled,
            // letting a later invoke return early.
            workManager.pruneWork().result.await()
        } catch (e: Throwable) {
            e.catchExceptCancellation {
                Logger.d(e, "There was an error pruning WorkManager jobs")
            }
        }
    }

    private suspend fun clearAlarms() {
        // The alarm sync has no try, so a failure in syncAlarms propagates out of invoke.
        withContext(ioDispatcher) {
            applyAlarmDiffResult.syncAlarms(
                AlarmDiffParam(
                    domainType = 1,
                    alarms = emptyList()
                )
            )
        }
    }
}
