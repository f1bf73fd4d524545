package app.di

import app.appointment.domain.GetNextAppointment
import app.appointment.domain.GetSuggestedAppointment
import app.home.interactor.GetHomeState
import login.interactor.GetLoginStatus

object SessionFactory : (sk.a_2, pk.a_2) -> GetHomeState {
    override fun invoke(scope: sk.a_2, params: pk.a_2): GetHomeState {
        val getLoginStatus = scope.e(GetLoginStatus::class, null, null) as GetLoginStatus
        val getSuggestedAppointment = scope.e(GetSuggestedAppointment::class, null, null) as GetSuggestedAppointment
        val getNextAppointment = scope.e(GetNextAppointment::class, null, null) as GetNextAppointment
        // GetHomeState receives login status, then the suggested and next appointment lookups, in
        // constructor order.
        return GetHomeState(getLoginStatus, getSuggestedAppointment, getNextAppointment)
    }
}
