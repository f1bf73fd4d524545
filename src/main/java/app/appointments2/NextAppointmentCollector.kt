/*
 * Receives next-appointment results and hands each to the fragment. A success shows the
 * appointment, a failure shows the no-appointment state, and any other Result variant is ignored.
 */
package app.appointments2

import com.galrelor.brandedapp.feature.home.NextAppointmentFragment
import appointment.model.AppointmentListItem
import app.functional.Result
import kotlinx.coroutines.flow.FlowCollector

internal class NextAppointmentCollector
constructor(
	private val fragment: NextAppointmentFragment
) : FlowCollector<Result<AppointmentListItem>>
{
	override suspend fun emit(value: Result<AppointmentListItem>)
	{
		when (value) {

			is Result.Success -> NextAppointmentFragment.showAppointment(
				fragment,
				value.value
			)

			is Result.Failure -> NextAppointmentFragment.showNoAppointment(
				fragment
			)

			else -> Unit
		}
	}
}
