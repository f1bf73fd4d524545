/*
 * Holds the next appointment in a StateFlow that starts as a success wrapping
 * AppointmentListItem.Empty. loadNextAppointment fetches only while the flow still holds that
 * starting value.
 */
package app.appointments2

import app.appointment.domain.GetNextAppointment
import appointment.model.AppointmentListItem
import app.base.BaseViewModel
import app.functional.Result
import app.functional.ResultMapper
import app.location3.GetLocationMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NextAppointmentViewModel(
	private val getNextAppointment: GetNextAppointment,
	getLocationMode: GetLocationMode
) : BaseViewModel()
{

	private val nextAppointmentState =
		MutableStateFlow<Result<AppointmentListItem>>(Result.success(AppointmentListItem.Empty))

	private val nextAppointmentFlow: StateFlow<Result<AppointmentListItem>> = nextAppointmentState

	private val locationEnabled =
		getLocationMode
			.execute()
			.isSingleLocation

	private fun postNextAppointment(result: Result<AppointmentListItem>) {
		nextAppointmentState.value = result
	}

	fun loadNextAppointment() {

		// After a failure or a real appointment is stored, the flow no longer equals the start
		// value, so later calls start no fetch. Calls made while a fetch is running still start
		// another one.
		if (nextAppointmentFlow.value == Result.success(AppointmentListItem.Empty)) {

			// No switch to the main thread is applied; a MutableStateFlow value may be set from
			// any thread.
			disposables.add(
				getNextAppointment
					.execute()
					.compose(ResultMapper())
					.subscribe { result ->
						postNextAppointment(
							result
						)
					}
			)
		}
	}

	fun isLocationEnabled() = locationEnabled

	fun getNextAppointmentFlow() = nextAppointmentFlow
}
