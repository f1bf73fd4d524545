/*
 * A background worker that fetches the first page of active appointments with the Caching source
 * and then discards the results. Its companion object holds the shared input key, the date parser
 * and the query builder that AppointmentAlarmScheduleWorker also uses. It also builds one-time
 * requests that require a connected network and store the date as an ISO offset date-time string.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.cache2.CacheMode
import app.appointment.domain.GetFilteredAppointments
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import appointment.params.GetAppointmentsParam
import session.CustomerIdMissingException
import app.appointment.DateKind
import timber.log.Timber

class AppointmentAlarmSyncWorker(appContext: Context, private val workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters), KoinComponent {

    private val syncUseCase: GetFilteredAppointments by inject()

    override suspend fun doWork(): Result {
        Timber.d("Starting work")
        return try {
            val date = parseDateFromInput(workerParameters.inputData)
            val request = buildSyncRequest(date, CacheMode.Caching)

            try {
                // The results are not used, so the run succeeds unless this call or the date
                // parsing throws something other than CustomerIdMissingException.
                syncUseCase.invoke(request).results
            } catch (stub: CustomerIdMissingException) {
                Timber.d(stub, "GetAppointments.invoke() completed with an error because user is not logged in.")
            }
            Timber.d("AppointmentAlarmSyncWorker succeeded!")
            // Returning the input data as the output keeps the date key available to any work
            // chained after this one.
            Result.success(workerParameters.inputData)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "AppointmentAlarmSyncWorker failed!")
            Result.failure()
        }
    }

    companion object {
        internal const val GET_APPOINTMENT_DATE_KEY: String = "GET_APPOINTMENT_DATE_KEY"

        /**
         * The source defaults to Unspecified, and only this worker's doWork passes
         * CacheMode.Caching.
         */
        fun buildSyncRequest(offsetDateTime: OffsetDateTime, source: CacheMode = CacheMode.Unspecified) = GetAppointmentsParam(
            page = 0,
            onlyActive = true,
            fromEndDate = offsetDateTime.toZonedDateTime(),
            beforeFromEndDate = false,
            sortBy = listOf(Pair(DateKind.DATE, true)),
            source = source
        )

        /**
         * The stored string must be in ISO offset form, as both request builders write it, or
         * parse throws. For example, 2024-05-01T09:00+02:00 parses, while a missing key gives the
         * current time.
         */
        fun parseDateFromInput(inputData: Data): OffsetDateTime = inputData.getString(GET_APPOINTMENT_DATE_KEY)
            ?.let { OffsetDateTime.parse(it) }
            ?: OffsetDateTime.now()

        fun createOneTimeRequest(date: OffsetDateTime): OneTimeWorkRequest.Builder {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return OneTimeWorkRequest.Builder(AppointmentAlarmSyncWorker::class.java)
                .setConstraints(constraints)
                .setInputData(workDataOf(GET_APPOINTMENT_DATE_KEY to date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)))
        }
    }
}
