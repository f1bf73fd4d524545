package app.di

import alarms2.RescheduleAlarmsAction
import app.appointment.domain.StartAppointmentsAlarmSync
import app.appointments3.AppointmentDao
import app.common.api.Clearable
import app.functional.DispatcherProvider
import app.home.interactor.ClearUserData
import app.location.MutableLocationDetails
import app.locationmode.GetLocationMode

object ServiceFactory : (sk.a_2, pk.a_2) -> ClearUserData {
    override fun invoke(scope: sk.a_2, params: pk.a_2): ClearUserData {
        val appointmentDao = scope.e(AppointmentDao::class, null, null) as AppointmentDao
        val clearable = scope.e(Clearable::class, null, null) as Clearable
        // This requests MutableLocationDetails rather than LocationDetails, which are separate
        // singletons in AppModule3.
        val locationDetails = scope.e(MutableLocationDetails::class, null, null) as MutableLocationDetails
        val getLocationMode = scope.e(GetLocationMode::class, null, null) as GetLocationMode
        val startAlarmSync = scope.e<StartAppointmentsAlarmSync>(StartAppointmentsAlarmSync::class, null, null)
        val rescheduleAlarms = scope.e<RescheduleAlarmsAction>(RescheduleAlarmsAction::class, null, null)
        // ClearUserData takes seven positional arguments, with DispatcherProvider resolved inline
        // as the last one. Keep this order matched to its constructor.
        return ClearUserData(
            appointmentDao,
            clearable,
            locationDetails,
            getLocationMode,
            startAlarmSync,
            rescheduleAlarms,
            scope.e(DispatcherProvider::class, null, null) as DispatcherProvider
        )
    }
}
