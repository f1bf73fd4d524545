/*
 * Builds a GetNextAppointment for Koin, resolving its appointments source and location booking
 * settings from the scope by type and ignoring the parameters holder.
 */
package app.di

import app.appointment.domain.GetNextAppointment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookmarkStateDefinition : (Scope, ParametersHolder) -> GetNextAppointment  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetNextAppointment {
        val scope = singleScope
        return GetNextAppointment(
            getAppointments = scope.get(),
            getLocationBookingSettings = scope.get()
        )
    }
}
