/*
 * Builds ClearUserData from seven dependencies resolved without qualifiers from the calling scope.
 * GetLocationMode is factory kind in AppModule3, so each ClearUserData gets its own, while
 * MutableLocationDetails and DispatcherProvider are singletons there and are shared with every
 * other resolver.
 */
package app.di

import alarms2.RescheduleAlarmsAction
import app.appointment.domain.StartAppointmentsAlarmSync
import app.appointments3.AppointmentDao
import app.common.api.Clearable
import app.functional.DispatcherProvider
import app.home.interactor.ClearUserData
import app.location.MutableLocationDetails
import app.location3.GetLocationMode
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ServiceFactory : (Scope, ParametersHolder) -> ClearUserData {
    override fun invoke(scope: Scope, params: ParametersHolder): ClearUserData {
        val appointmentDao = scope.get(AppointmentDao::class, null, null) as AppointmentDao
        val clearable = scope.get(Clearable::class, null, null) as Clearable
        val locationDetails = scope.get(MutableLocationDetails::class, null, null) as MutableLocationDetails
        val getLocationMode = scope.get(GetLocationMode::class, null, null) as GetLocationMode
        val startAlarmSync = scope.get<StartAppointmentsAlarmSync>(StartAppointmentsAlarmSync::class, null, null)
        val rescheduleAlarms = scope.get<RescheduleAlarmsAction>(RescheduleAlarmsAction::class, null, null)
        // DispatcherProvider is resolved last, inline in the argument list, after the six values
        // above; a missing entry for any of them stops construction before ClearUserData exists.
        return ClearUserData(
            appointmentDao,
            clearable,
            locationDetails,
            getLocationMode,
            startAlarmSync,
            rescheduleAlarms,
            scope.get(DispatcherProvider::class, null, null) as DispatcherProvider
        )
    }
}
