/*
 * Builds an AppointmentCompletableUseCase for Koin, taking its single appointment repository
 * dependency from the scope by type and ignoring runtime parameters.
 */
package app.di

import app.appointment.domain.AppointmentCompletableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderDefinition : (Scope, ParametersHolder) -> AppointmentCompletableUseCase  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AppointmentCompletableUseCase {
        val scope = singleScope
        return AppointmentCompletableUseCase(
            appointmentRepository = scope.get(),
        )
    }
}
