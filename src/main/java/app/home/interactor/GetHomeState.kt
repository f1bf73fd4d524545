/*
 * Builds the appointment state shown on the home screen. A signed-out user gets NotLoaded before
 * any appointment lookup is made. Otherwise both the suggested and the next appointment are
 * fetched, and the result is chosen from them.
 */
package app.home.interactor

import app.appointment.domain.GetNextAppointment
import app.appointment.domain.GetSuggestedAppointment
import app.auth2.AuthorizationState
import appointment.model.AppointmentListItem.PastAppointment
import appointment.model.AppointmentListItem.UpcomingAppointment
import appointment.state.AppointmentState
import login.interactor.GetLoginStatus
import usecase.UseCase

class GetHomeState constructor(
    private val getLoginStatus: GetLoginStatus,
    private val getSuggestedAppointment: GetSuggestedAppointment,
    private val getNextAppointment: GetNextAppointment,
) : UseCase<Unit, AppointmentState> {
    override suspend operator fun invoke(input: Unit?): AppointmentState {
        return homeState()
    }

    /**
     * The home screen's entry point: the same state as invoke.
     */
    suspend fun execute(): AppointmentState = invoke()

    private suspend fun homeState(): AppointmentState {
        if (getLoginStatus.execute() == AuthorizationState.UNAUTHORIZED) {
            return AppointmentState.NotLoaded
        }
        val suggested = getSuggestedAppointment.invoke()
        val next = getNextAppointment.invoke(Unit)
        // The checks run in order, so an upcoming next appointment wins even when a past
        // suggestion also exists. If next is not an UpcomingAppointment and suggested is not a
        // PastAppointment, the state is Loading.
        return when {
            next is UpcomingAppointment -> AppointmentState.UpcomingAppointmentAvailable(next)
            suggested is PastAppointment -> AppointmentState.SuggestedAppointmentAvailable(suggested)
            else -> AppointmentState.Loading
        }
    }
}
