/*
 * Builds an AppointmentByIdWithAlarmSync for Koin; the appointment repository and alarm sync
 * starter come from the scope by type, and the parameters holder is unused.
 */
package app.di

import app.appointment.domain.AppointmentByIdWithAlarmSync
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HistoryStoreDefinition : (Scope, ParametersHolder) -> AppointmentByIdWithAlarmSync  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AppointmentByIdWithAlarmSync {
        val scope = singleScope
        return AppointmentByIdWithAlarmSync(
            appointmentRepository = scope.get(),
            startAppointmentsAlarmSync = scope.get()
        )
    }
}
