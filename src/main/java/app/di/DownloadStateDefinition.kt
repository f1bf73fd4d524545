/*
 * Builds a GetSuggestedAppointment for Koin from the appointments getter and location booking
 * settings in the scope, the same two inputs GetNextAppointment receives.
 */
package app.di

import app.appointment.domain.GetSuggestedAppointment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadStateDefinition : (Scope, ParametersHolder) -> GetSuggestedAppointment  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetSuggestedAppointment {
        val scope = singleScope
        return GetSuggestedAppointment(
            getAppointments = scope.get(),
            getLocationBookingSettings = scope.get()
        )
    }
}
