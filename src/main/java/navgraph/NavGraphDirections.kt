/*
 * Factories for NavDirections that carry only an action id of the graph and no arguments; the
 * private constructor leaves the companion as the only entry point.
 */
package navgraph

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.suekolves1.R

/** The main navigation graph's global actions. */
class NavGraphDirections private constructor() {
    companion object {
        fun locationListAction(): NavDirections = ActionOnlyNavDirections(R.id.locationListAction)

        fun locationEditAction(): NavDirections = ActionOnlyNavDirections(R.id.locationEditAction)
    }
}
