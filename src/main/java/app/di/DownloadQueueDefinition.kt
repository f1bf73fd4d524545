/*
 * Builds an AppointmentCompletableByIdWithAlarmSync for Koin, pairing the appointment repository
 * with the alarm sync starter, both resolved from the scope by their declared parameter types.
 */
package app.di

import app.appointment.domain.AppointmentCompletableByIdWithAlarmSync
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadQueueDefinition : (Scope, ParametersHolder) -> AppointmentCompletableByIdWithAlarmSync  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AppointmentCompletableByIdWithAlarmSync {
        val scope = singleScope
        return AppointmentCompletableByIdWithAlarmSync(
            appointmentRepository = scope.get(),
            startAppointmentsAlarmSync = scope.get()
        )
    }
}
