/*
 * Gathers the NavDirections that the location screens navigate with, in a companion object so
 * callers need no instance.
 */
package app.location2

import androidx.navigation.NavDirections
import com.galrelor.branded.suekolves1.R
import navgraph.NavGraphDirections

// Navigation directions used by the location screens.
class LocationNavigationActions {
  companion object {
    fun toLocationList(): NavDirections = NavGraphDirections.locationListAction()
    fun toLocationEdit(): NavDirections = NavGraphDirections.locationEditAction()
    /**
     * An action with no arguments, built directly from its action id.
     */
    fun toBusinessHours(): NavDirections =
      androidx.navigation.ActionOnlyNavDirections(R.id.action_locationDetailFragment_to_businessHoursFragment)
  }
}
