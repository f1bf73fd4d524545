/*
 * Wipes locally held user data on the IO dispatcher. It empties the appointment table, starts an
 * appointment alarm sync with a false flag, reschedules alarms and clears web view storage, in
 * that order. Because the steps run one after another in a single coroutine, an exception in one
 * step skips every step after it.
 */
package app.home.interactor

import alarms2.RescheduleAlarmsAction
import app.appointment.domain.StartAppointmentsAlarmSync
import app.appointment.domain.StartAppointmentsAlarmSyncParam
import app.appointments3.AppointmentDao
import app.common.api.Clearable
import app.functional.DispatcherProvider
import app.location.MutableLocationDetails
import app.location3.GetLocationMode
import kotlinx.coroutines.withContext
import usecase.UseCase

class ClearUserData constructor(
    private val cacheService: AppointmentDao,
    private val webViewStorage: Clearable,
    private val locationSelectionStorage: MutableLocationDetails,
    private val getLocationMode: GetLocationMode,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync,
    private val updateAlarmBroadcastReceiverState: RescheduleAlarmsAction,
    private val dispatcherProvider: DispatcherProvider
) : UseCase<Unit, Unit> {


    override suspend operator fun invoke(input: Unit?) =
        withContext(dispatcherProvider.ioDispatcher) { executeInternal() }

    private suspend fun executeInternal() = withContext(dispatcherProvider.ioDispatcher) {
        cacheService.clearTableSuspend()
        startAppointmentsAlarmSync.invoke(StartAppointmentsAlarmSyncParam(false))
        updateAlarmBroadcastReceiverState()
        webViewStorage.clear()

        // In single-location mode the stored location selection survives the wipe; in any other
        // mode it is cleared.
        if (getLocationMode.execute2().isSingleLocation.not()) {
            locationSelectionStorage.clear()
        }
    }
}
