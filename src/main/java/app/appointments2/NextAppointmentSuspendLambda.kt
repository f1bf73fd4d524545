/*
 * Suspend function object that collects the fragment's next-appointment StateFlow with a
 * NextAppointmentCollector. A StateFlow collection never completes on its own, so the call
 * suspends until the coroutine is cancelled.
 */
package app.appointments2

import com.galrelor.brandedapp.feature.home.NextAppointmentFragment
import kotlinx.coroutines.CoroutineScope

internal class NextAppointmentSuspendLambda
constructor(

	private val fragment: NextAppointmentFragment
) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope) {

		NextAppointmentFragment
			.getViewModel(fragment)
			.getNextAppointmentFlow()
			.collect(
				NextAppointmentCollector(
					fragment
				)
			)
	}
}
