/*
 * A background worker that recomputes appointment alarms. It takes a reference time from its input
 * data, or the current time if there is none, and fetches active appointments with that time. It
 * then turns them into alarm data and applies the resulting diff. It reuses the input key, the
 * date parsing and the query builder from AppointmentAlarmSyncWorker, so both workers read dates
 * and shape queries the same way.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.appointment.domain.ApplyAlarmDiffResult
import app.appointment.domain.GetAppointmentAlarms
import app.appointment.domain.GetAppointmentAlarmsParam
import app.appointment.domain.GetFilteredAppointments
import app.appointments2.toAppointmentPage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import session.CustomerIdMissingException
import timber.log.Timber

class AppointmentAlarmScheduleWorker(
    appContext: Context,
    private val workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters), KoinComponent {
    private val syncUseCase by inject<GetFilteredAppointments>()
    private val repository by inject<GetAppointmentAlarms>()
    private val scheduleUseCase by inject<ApplyAlarmDiffResult>()

    override suspend fun doWork(): Result {
        Timber.d("Starting work")
        return try {
            // A missing key falls back to now, but a badly formed date string throws and ends in
            // the outer failure branch.
            val currentTimeOffset = AppointmentAlarmSyncWorker.parseDateFromInput(workerParameters.inputData)
            val existingAppointments = try {
                // Unlike the sync worker, this call leaves the query source at its default,
                // CacheMode.Unspecified.
                syncUseCase.invoke(AppointmentAlarmSyncWorker.buildSyncRequest(currentTimeOffset)).results
            } catch (stub: CustomerIdMissingException) {
                // No logged-in customer: schedule against no appointments
                emptyList()
            }
            val alarmsData = repository.invoke(GetAppointmentAlarmsParam(existingAppointments, currentTimeOffset.toZonedDateTime()))

            scheduleUseCase.syncAlarms(alarmsData.toAppointmentPage())
            Timber.d("AppointmentAlarmScheduleWorker succeeded!")
            Result.success()
        } catch (throwable: Throwable) {
            Timber.w("AppointmentAlarmScheduleWorker failed!")
            // Any throwable, including a parse error, ends in failure rather than retry, and the
            // throwable itself is not logged.
            Result.failure()
        }
    }

    companion object {
        fun createScheduleRequest(date: OffsetDateTime?): OneTimeWorkRequest.Builder {
            val request = OneTimeWorkRequest.Builder(AppointmentAlarmScheduleWorker::class.java)
            val data =
                if (date != null) workDataOf(AppointmentAlarmSyncWorker.GET_APPOINTMENT_DATE_KEY to date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)) else null
            // With a null date, no input data is set, so the worker uses the time at which it
            // actually runs.
            return data?.let { request.setInputData(it) } ?: request
        }
    }
}
