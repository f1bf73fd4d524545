/*
 * Builds a GetAppointmentCancellationStatus for Koin, resolving the appointment repository and
 * location booking settings from the scope; Koin throws at resolution time if either type is
 * unbound.
 */
package app.di

import app.appointment.domain.GetAppointmentCancellationStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationServiceDefinition : (Scope, ParametersHolder) -> GetAppointmentCancellationStatus  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetAppointmentCancellationStatus {
        val scope = singleScope
        return GetAppointmentCancellationStatus(
            appointmentRepository = scope.get(),
            getLocationBookingSettings = scope.get()
        )
    }
}
