/*
 * Function object that returns the fragment it was built with on every call.
 */
package app.appointments2

import androidx.fragment.app.Fragment

class NextAppointmentFragmentProvider(
	private val fragment: Fragment
) : () -> Fragment
{
	override fun invoke(): Fragment =
		fragment
}
