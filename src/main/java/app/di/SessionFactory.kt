/*
 * Builds GetHomeState from GetLoginStatus, GetSuggestedAppointment and GetNextAppointment, each
 * resolved unqualified from the calling scope. ViewModelFactory asks the scope for a GetHomeState,
 * the type this factory returns, so a failed lookup here also stops that view model from being
 * built.
 */
package app.di

import app.appointment.domain.GetNextAppointment
import app.appointment.domain.GetSuggestedAppointment
import app.home.interactor.GetHomeState
import login.interactor.GetLoginStatus
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SessionFactory : (Scope, ParametersHolder) -> GetHomeState {
    override fun invoke(scope: Scope, params: ParametersHolder): GetHomeState {
        val getLoginStatus = scope.get(GetLoginStatus::class, null, null) as GetLoginStatus
        val getSuggestedAppointment = scope.get(GetSuggestedAppointment::class, null, null) as GetSuggestedAppointment
        val getNextAppointment = scope.get(GetNextAppointment::class, null, null) as GetNextAppointment
        return GetHomeState(getLoginStatus, getSuggestedAppointment, getNextAppointment)
    }
}
