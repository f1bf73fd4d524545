/*
 * Builds a GetAppointmentCounts for Koin from the customer id getter, appointments getter and
 * appointment repository, each resolved from the scope by its declared type.
 */
package app.di

import app.appointment.domain.GetAppointmentCounts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderControllerDefinition : (Scope, ParametersHolder) -> GetAppointmentCounts  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetAppointmentCounts {
        val scope = singleScope
        return GetAppointmentCounts(
            getCustomerId = scope.get(),
            getAppointments = scope.get(),
            appointmentRepository = scope.get(),
        )
    }
}
