package app.location2

import androidx.navigation.q_2
import com.galrelor.branded.suekolves1.R
import navgraph.NavGraphDirections

// Navigation directions used by the location screens.
class LocationNavigationActions {
  companion object {
    fun toLocationList(): q_2 = NavGraphDirections.locationListAction()
    fun toLocationEdit(): q_2 = NavGraphDirections.locationEditAction()
    /**
     * Built directly from the action id rather than from NavGraphDirections.
     */
    fun toBusinessHours(): q_2 =
      androidx.navigation.a_2(R.id.action_locationDetailFragment_to_businessHoursFragment)
  }
}
