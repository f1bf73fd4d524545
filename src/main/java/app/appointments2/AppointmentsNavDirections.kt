/*
 * Builds Navigation component directions from the appointments screen to either the past or the
 * upcoming appointment detail screen. Both actions carry the appointment id under the key
 * "appointmentId".
 */
package app.appointments2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.suekolves1.R

/**
 * The private constructor leaves the companion factories as the only way to get directions, and
 * they return the private action types as plain NavDirections.
 */
class AppointmentsNavDirections private constructor() {
  companion object {
    fun toPastDetailAction(appointmentId: Long): NavDirections = PastDetailAction(appointmentId)

    fun toUpcomingDetailAction(appointmentId: Long): NavDirections = UpcomingDetailAction(appointmentId)
  }

  private data class PastDetailAction(
    val appointmentId: Long
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_appointmentsFragment_to_pastAppointmentDetailFragment

    /**
     * Each read of arguments builds a fresh Bundle from the stored id.
     */
    override val arguments: Bundle get() = Bundle().apply {
      putLong("appointmentId", this@PastDetailAction.appointmentId)
    }

    /**
     * toString is overridden with a fixed action name, so log output does not show the private
     * class name.
     */
    override fun toString(): String =
      "ActionAppointmentsFragmentToPastAppointmentDetailFragment(appointmentId=$appointmentId)"
  }

  private data class UpcomingDetailAction(
    val appointmentId: Long
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_appointmentsFragment_to_upcomingAppointmentDetailFragment

    override val arguments: Bundle get() = Bundle().apply {
      putLong("appointmentId", this@UpcomingDetailAction.appointmentId)
    }

    override fun toString(): String =
      "ActionAppointmentsFragmentToUpcomingAppointmentDetailFragment(appointmentId=$appointmentId)"
  }
}
