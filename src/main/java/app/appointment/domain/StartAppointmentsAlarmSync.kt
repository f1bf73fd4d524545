/*
 * Queues WorkManager jobs that sync appointments and schedule appointment alarms. invoke requires
 * a parameter and does nothing when the sync flag given to the constructor is off. Otherwise, a
 * param with periodicWorkParam becomes unique periodic work, and one without it becomes a unique
 * one-time job or chain. Both unique names use REPLACE, so a new request replaces pending work of
 * the same name. Results of finished work are kept for at least three days.
 */
package app.appointment.domain

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import com.galrelor.brandedapp.feature.appointments.AppointmentAlarmPeriodicWorker
import com.galrelor.brandedapp.feature.appointments.AppointmentAlarmScheduleWorker
import com.galrelor.brandedapp.feature.appointments.AppointmentAlarmSyncWorker
import logging.Logger
import java.util.concurrent.TimeUnit
import usecase.Invocable
import time.DateTime

class StartAppointmentsAlarmSync(
    private val workManager: WorkManager,
    private val isAppointmentNotificationSyncEnabled: Boolean
)  : Invocable<StartAppointmentsAlarmSyncParam, Unit>{
    private fun createScheduleRequest(date: DateTime? = null): OneTimeWorkRequest.Builder {
        return AppointmentAlarmScheduleWorker.createScheduleRequest(date?.toOffsetDateTime())
    }

    /**
     * The default argument is evaluated at each call, so every sync request carries the time at
     * which it was built.
     */
    private fun createSyncRequest(date: DateTime = DateTime.now()): OneTimeWorkRequest.Builder {
        return AppointmentAlarmSyncWorker.createOneTimeRequest(date.toOffsetDateTime())
    }

    /**
     * Returns the same builder so adding tags fits inside the builder chain; an empty set adds no
     * tag.
     */
    fun OneTimeWorkRequest.Builder.addTags(tags: Set<String>): OneTimeWorkRequest.Builder {
        tags.forEach {
            addTag(it)
        }
        return this
    }

    private fun enqueueOneTimeSync(param: StartAppointmentsAlarmSyncParam): Operation {
        if (param.shouldSync) {
            // Sync first, then schedule the alarms from the synced data
            return workManager.beginUniqueWork(
                "AppointmentsSyncOneTime",
                ExistingWorkPolicy.REPLACE,
                createSyncRequest().keepResultsForAtLeast(3, KEEP_TIME_UNIT).addTags(param.tags).build()
            ).then(
                createScheduleRequest().keepResultsForAtLeast(3, KEEP_TIME_UNIT).addTags(param.tags)
                    .build()
            )
                .enqueue()
        } else {
            // Without a sync, only the schedule worker runs, and it is given the current time as
            // its date. The schedule request chained after a sync gets no date.
            return workManager.beginUniqueWork(
                "AppointmentsSyncOneTime",
                ExistingWorkPolicy.REPLACE,
                createScheduleRequest(DateTime.now()).keepResultsForAtLeast(3, KEEP_TIME_UNIT).addTags(param.tags).build()
            ).enqueue()
        }
    }

    /**
     * REPLACE on the periodic name swaps any existing periodic schedule for this request.
     */
    private fun enqueuePeriodicSync(param: PeriodicWorkParam): Operation {
        return workManager
            .enqueueUniquePeriodicWork(
                "AppointmentsSyncPeriodic",
                ExistingPeriodicWorkPolicy.REPLACE,
                AppointmentAlarmPeriodicWorker.createPeriodicRequest(param).keepResultsForAtLeast(3, KEEP_TIME_UNIT).build()
            )
    }

    override fun invoke(param: StartAppointmentsAlarmSyncParam?) {
        Logger.log("StartAppointmentsAlarmSync.invoke() called with: param = [%s]", param)
        if (param == null) {
            throw IllegalArgumentException("StartAppointmentsAlarmSync requires a parameter")
        }
        if (isAppointmentNotificationSyncEnabled) {
            enqueueSync(param)
        }
    }

    /**
     * Has the same null check, flag check and effect as invoke.
     */
    fun startAlarmSync(param: StartAppointmentsAlarmSyncParam) = invoke(param)

    private fun enqueueSync(param: StartAppointmentsAlarmSyncParam): Operation {
        // A non-null periodicWorkParam takes precedence, and shouldSync and tags are then ignored.
        return if (param.periodicWorkParam == null) {
            enqueueOneTimeSync(param)
        } else {
            enqueuePeriodicSync(param.periodicWorkParam)
        }
    }

    companion object {
        private val KEEP_TIME_UNIT = TimeUnit.DAYS
    }
}
