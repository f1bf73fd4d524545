/*
 * Stand-in for the Toolbar extensions of navigation-ui 2.7.x (androidx.navigation.ui.ToolbarKt),
 * written for this project because navigation-ui is not served by any registry here. Only the
 * member the project's code calls: Toolbar.setupWithNavController(NavController, AppBarConfiguration)
 * with its default configuration (the graph's start destination is the one top-level destination).
 */
package androidx.navigation.ui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

/**
 * Keeps the toolbar's title and up button in step with the controller's destination, and makes
 * the navigation button navigate up.
 */
public fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
) {
    NavigationUI.setupWithNavController(this, navController, configuration)
}
