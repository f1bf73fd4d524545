/*
 * Wires a bottom navigation bar to a NavController and shows the bar only on top-level
 * destinations. The top-level set is computed once at setup, so later graph changes are not
 * reflected.
 */
package app.navigation2

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

internal fun BottomNavigationView.setupWithNavController(navController: NavController) {
    val topLevelDestinations = navController.getTopLevelDestinations()

    navController.addOnDestinationChangedListener { _, destination, _ ->
        visibility =
            if (destination.id in topLevelDestinations) View.VISIBLE else View.GONE
    }

    NavigationUI.setupWithNavController(this, navController)
}
