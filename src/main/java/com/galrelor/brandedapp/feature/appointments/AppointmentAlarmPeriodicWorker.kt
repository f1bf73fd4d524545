/*
 * A background worker that, on each run, asks the injected alarm-sync use case to start a sync
 * with syncing turned on and a periodic tag, then reports success. Its companion object turns the
 * interval and flex values in a PeriodicWorkParam into a periodic request builder, which the
 * caller finishes and enqueues.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import app.appointment.domain.PeriodicWorkParam
import app.appointment.domain.StartAppointmentsAlarmSync
import app.appointment.domain.StartAppointmentsAlarmSyncParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppointmentAlarmPeriodicWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    private val syncService: StartAppointmentsAlarmSync by inject()

    override suspend fun doWork(): Result {

        // There is no try/catch here, so an exception from startAlarmSync leaves doWork instead of
        // becoming a Result.
        syncService.startAlarmSync(StartAppointmentsAlarmSyncParam(shouldSync = true, tags = setOf("TAG_APPOINTMENT_SYNC_PERIODIC")))

        return Result.success()
    }

    companion object {

        fun createPeriodicRequest(periodicWorkParam: PeriodicWorkParam): PeriodicWorkRequest.Builder {
            return PeriodicWorkRequest.Builder(
                AppointmentAlarmPeriodicWorker::class.java,
                periodicWorkParam.interval,
                periodicWorkParam.intervalUnit,
                periodicWorkParam.flexInterval,
                periodicWorkParam.flexIntervalUnit
            )
        }
    }
}
