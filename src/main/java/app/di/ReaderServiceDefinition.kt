/*
 * Builds a GetFilteredAppointments for Koin, pairing the customer id getter with the appointments
 * repository, both taken from the scope by type; parameters go unused.
 */
package app.di

import app.appointment.domain.GetFilteredAppointments
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderServiceDefinition : (Scope, ParametersHolder) -> GetFilteredAppointments  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetFilteredAppointments {
        val scope = singleScope
        return GetFilteredAppointments(
            getCustomerId = scope.get(),
            appointmentsRepository = scope.get()
        )
    }
}
