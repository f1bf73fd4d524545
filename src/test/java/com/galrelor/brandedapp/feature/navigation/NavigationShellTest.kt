/*
 * Opens NavigationActivity directly with nobody signed in. It checks the bottom bar's five tab
 * titles, the selected tab and the nav controller's destination, then the home screen's signed-out
 * state. The fourth title depends on LocationSelectionViewModel.isLocationEnabled from Koin, so
 * the expected list follows that setting.
 */
package com.galrelor.brandedapp.feature.navigation

import com.galrelor.brandedapp.waitFor
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import app.location.selection.LocationSelectionViewModel
import com.galrelor.branded.suekolves1.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom-bar shell opens on the home tab, signed out too. */
@RunWith(RobolectricTestRunner::class)
class NavigationShellTest {

    @Test
    fun bottomBarHasFiveTabsAndOpensOnHome() {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // Runs the work posted during setup, so the nav host has a current destination before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!
        // Read from the same Koin instance the activity uses, so the expectation matches this
        // run's setting.
        val locationEnabled = GlobalContext.get().get<LocationSelectionViewModel>().isLocationEnabled()
        assertEquals(
            listOf("Home", "Book", "Appointments", if (locationEnabled) "Location" else "Locations", "More"),
            bottomNav.menu.children.map { it.title.toString() }.toList()
        )
        assertEquals(R.id.home_nav, bottomNav.selectedItemId)
        assertEquals(R.id.homeFragment, activity.findNavController(R.id.navHostFragment).currentDestination!!.id)

        // Signed out, the home tab asks the user to sign in.
        val message = waitFor { activity.findViewById<TextView>(R.id.message)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Sign in to see your next appointment.", message!!.text.toString())
        assertTrue(activity.findViewById<View>(R.id.signInButton)!!.visibility == View.VISIBLE)
        // Hidden and gone both pass; only VISIBLE fails.
        assertTrue(activity.findViewById<View>(R.id.appointmentCard)!!.visibility != View.VISIBLE)
    }
}
