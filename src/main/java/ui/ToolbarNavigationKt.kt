package ui

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.navigation2.ToolbarNavigationListener
import app.navigation2.getTopLevelDestinations

/**
 * Sets up the toolbar with the navController and listens for destination changes.
 */
fun Toolbar.setupBackButton(isModal: Boolean, navController: NavController, customAction: View.OnClickListener? = null) {

    setupWithNavController(navController)

    // Added after setupWithNavController's own listener, so it hears each change after that one.
    // Each call adds another listener.
    navController.addOnDestinationChangedListener(ToolbarNavigationListener(this, isModal, customAction))
}

/**
 * Sets up the toolbar of the action bar without the back button
 */
fun Toolbar.setupActionBar(navController: NavController) {
    val topLevel = navController.getTopLevelDestinations()

    // Top-level destinations show no up button; with no openable layout there is no drawer icon
    // either.
    val appBarConfiguration = AppBarConfiguration.Builder(topLevel)
        .setOpenableLayout(null)
        // Fallback navigate up is never handled
        .setFallbackOnNavigateUpListener(UpButtonCondition { false })
        .build()

    setupWithNavController(navController, appBarConfiguration)
}

/**
 * Sets the title of the toolbar from a string resource.
 */
fun Toolbar.setTitleRes(@StringRes stringRes: Int): Toolbar = apply {
    this.setTitle(stringRes)
}

/**
 * Sets the title of the toolbar.
 */
fun Toolbar.setTitleText(title: String): Toolbar = apply {
    this.title = title
}

/**
 * This sets the subtitle text for the toolbar.
 */
fun Toolbar.setSubtitleText(title: String): Toolbar = apply {
    this.subtitle = title
}

/**
 * Allows the navigation icon to be set programmatically.
 */
fun Toolbar.setNavigationIconAndListener(@DrawableRes drawableRes: Int, navigationOnClickListener: View.OnClickListener? = null): Toolbar = apply {
    this.setNavigationIcon(drawableRes)
    // A null listener clears any click listener set earlier.
    this.setNavigationOnClickListener(navigationOnClickListener)
}
