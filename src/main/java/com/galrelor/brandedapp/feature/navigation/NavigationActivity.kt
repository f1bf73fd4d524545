/*
 * Hosts the app's bottom-navigation screen. It ties the BottomNavigationView to the controller of
 * navHostFragment and picks the location item's title from the view model. It also registers
 * lifecycle callbacks on the nav host's child fragment manager, so each destination fragment gets
 * top-inset padding and the theme's system bar styling. Because the window is laid out full
 * screen, that inset padding is what keeps fragment content below the status bar. When launched
 * with the notification-preferences category, it deep-links straight to the notification settings
 * destination.
 */
package com.galrelor.brandedapp.feature.navigation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import ui.fragment.CachedViewFragment
import app.location.selection.LocationSelectionViewModel
import app.navigation2.setupWithNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.setLightNavigationBar
import app.view.setLightStatusBar
import app.view.setStatusBarColorPrimaryDark
import app.ui.getBooleanFromTheme

@Suppress("unused")
class NavigationActivity : ThemedActivity() {

    private val viewModel by viewModel<LocationSelectionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These flags let content draw behind the status bar; the lifecycle callback below gives
        // the space back by padding each fragment view with the top inset.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setContentView(R.layout.activity_navigation)

        // This lookup finds the view by id, so it must run after setContentView or it finds no
        // navigation host.
        val appNavigator = findNavController(R.id.navHostFragment)
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)
        bottomNav.setupWithNavController(appNavigator)

        // Update the bottom bar 'locations' item title
        bottomNav.menu.findItem(R.id.location_detail_nav).setTitle(
            if (viewModel.isLocationEnabled()) {
                // When location is enabled the singular title is used, otherwise the plural one;
                // the choice is made once per activity creation.
                R.string.menu_item_location
            } else {
                R.string.menu_item_locations
            }
        )

        // Prevent reselection from doing anything.
        bottomNav.setOnNavigationItemReselectedListener { onBottomNavReselected(it) }

        // Runs for fragments managed by the nav host's child fragment manager, which holds the
        // destination fragments.
        val fragmentLifecycleListener = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)

                // Apply the top system window inset as padding and pass the consumed insets on to the children
                if (f !is CachedViewFragment) {
                    // The root view is padded by the top inset, then the consumed insets go to
                    // each direct child so children do not add the same top padding again.
                    // Returning the consumed insets ends the pass here. CachedViewFragment views
                    // get no listener but still request insets below.
                    ViewCompat.setOnApplyWindowInsetsListener(v) { _, insets ->
                        v.updatePadding(top = insets.systemWindowInsetTop)
                        val consumed = insets.consumeSystemWindowInsets()
                        (v as? ViewGroup)?.children?.forEach { child ->
                            ViewCompat.dispatchApplyWindowInsets(child, consumed)
                        }
                        consumed
                    }
                }
                // Asks for a fresh inset pass so the listener runs for this newly created view,
                // even if insets were dispatched before it existed.
                v.requestApplyInsets()
            }

            // The theme booleans statusBarDarkText and navBarDarkText are read each time, so a
            // fragment that changed the bars is reset before the next one is created.
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                super.onFragmentPreCreated(fm, f, savedInstanceState)
                // Re-apply the preferred status and navigation bar styles before each fragment is created.
                window.setStatusBarColorPrimaryDark()
                window.setLightStatusBar(
                    getBooleanFromTheme(
                        R.attr.statusBarDarkText
                    )
                )
                window.setLightNavigationBar(
                    getBooleanFromTheme(
                        R.attr.navBarDarkText
                    )
                )
            }
        }

        // The !! throws if the layout has no fragment with this id. Passing false watches only
        // direct children of this manager, not fragments nested inside them.
        supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.apply {
            registerFragmentLifecycleCallbacks(fragmentLifecycleListener, false)
        }

        // Support deep-link from notification settings intent
        if (intent.categories?.contains(NOTIFICATION_PREFERENCES) == true) {
            appNavigator.handleDeepLink(
                Intent().apply {
                    data = "$BRANDED_URI_SCHEME$NOTIFICATION_SETTINGS_URL".toUri()
                }
            )
        }
    }

    /**
     * Registered as the reselect listener: BottomNavigationView calls this instead of its
     * selection listener when the current item is tapped again.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onBottomNavReselected(item: MenuItem) {
        // Intentionally empty: reselecting an item does nothing.
    }

    companion object {
        /**
         * Same value as the platform's Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES
         * category, checked against the launching intent's categories.
         */
        private const val NOTIFICATION_PREFERENCES = "android.intent.category.NOTIFICATION_PREFERENCES"
        private const val BRANDED_URI_SCHEME = "brandedapp://"
        private const val NOTIFICATION_SETTINGS_URL = "settings/notifications"
    }

}
