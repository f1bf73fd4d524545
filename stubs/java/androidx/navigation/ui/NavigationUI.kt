/*
 * Stand-in for androidx.navigation.ui.NavigationUI (navigation-ui 2.7.x), written for this project
 * because navigation-ui is not served by any registry here. Only the members the project's code
 * calls (setupWithNavController for a NavigationBarView and, through ToolbarKt, for a Toolbar) and
 * the two they are built on (onNavDestinationSelected, navigateUp). The library's default
 * enter/exit animations are left out: their resources come with the real library.
 */
package androidx.navigation.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

public object NavigationUI {

    /**
     * Navigates to the destination whose id is the item's id, as a single-top navigation that
     * (for items outside the secondary category) pops back to the graph's start destination,
     * saving and restoring the back stack of each item. Returns whether the controller now shows
     * that destination.
     */
    @JvmStatic
    public fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
        if (item.order and Menu.CATEGORY_SECONDARY == 0) {
            options.setPopUpTo(navController.graph.findStartDestination().id, false, true)
        }
        return try {
            navController.navigate(item.itemId, null, options.build())
            navController.currentDestination?.let { isWithin(it, item.itemId) } ?: false
        } catch (e: IllegalArgumentException) {
            // No destination or action with that id in the graph.
            false
        }
    }

    /**
     * Opens the openable layout from a top-level destination; otherwise pops the back stack, and
     * when there is nothing to pop asks the configuration's fallback listener.
     */
    @JvmStatic
    public fun navigateUp(navController: NavController, configuration: AppBarConfiguration): Boolean {
        val openable = configuration.openableLayout
        val current = navController.currentDestination
        if (openable != null && current != null && configuration.isTopLevelDestination(current)) {
            openable.open()
            return true
        }
        if (navController.navigateUp()) return true
        return configuration.fallbackOnNavigateUpListener?.onNavigateUp() ?: false
    }

    /**
     * Selecting an item navigates to the destination with the item's id; each destination change
     * checks the item whose id is that destination or one of its parent graphs.
     */
    @JvmStatic
    public fun setupWithNavController(navigationBarView: NavigationBarView, navController: NavController) {
        navigationBarView.setOnItemSelectedListener { item -> onNavDestinationSelected(item, navController) }
        val viewRef = WeakReference(navigationBarView)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                val view = viewRef.get()
                if (view == null) {
                    controller.removeOnDestinationChangedListener(this)
                    return
                }
                if (destination is FloatingWindow) return
                val menu = view.menu
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    if (isWithin(destination, menuItem.itemId)) menuItem.isChecked = true
                }
            }
        })
    }

    /**
     * Each destination change sets the toolbar title from the destination's label and shows the
     * up arrow off the top level (the drawer icon on it when there is an openable layout); the
     * navigation button navigates up.
     */
    @JvmStatic
    public fun setupWithNavController(toolbar: Toolbar, navController: NavController, configuration: AppBarConfiguration) {
        navController.addOnDestinationChangedListener(ToolbarDestinationListener(toolbar, configuration))
        toolbar.setNavigationOnClickListener { navigateUp(navController, configuration) }
    }

    /** True when the destination, or a graph holding it, has the given id. */
    private fun isWithin(destination: NavDestination, id: Int): Boolean {
        var node: NavDestination? = destination
        while (node != null) {
            if (node.id == id) return true
            node = node.parent
        }
        return false
    }

    private class ToolbarDestinationListener(
        toolbar: Toolbar,
        private val configuration: AppBarConfiguration
    ) : NavController.OnDestinationChangedListener {
        private val toolbarRef = WeakReference(toolbar)
        private var arrow: DrawerArrowDrawable? = null

        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            val toolbar = toolbarRef.get()
            if (toolbar == null) {
                controller.removeOnDestinationChangedListener(this)
                return
            }
            // Dialogs and other floating destinations leave the toolbar as it was.
            if (destination is FloatingWindow) return
            destination.fillInLabel(toolbar.context, arguments)?.let { toolbar.title = it }
            when {
                !configuration.isTopLevelDestination(destination) ->
                    showIcon(toolbar, 1f, toolbar.context.getString(androidx.appcompat.R.string.abc_action_bar_up_description))
                configuration.openableLayout != null -> showIcon(toolbar, 0f, null)
                else -> {
                    toolbar.navigationIcon = null
                    toolbar.navigationContentDescription = null
                }
            }
        }

        /** progress 1 draws the up arrow, 0 the drawer icon. */
        private fun showIcon(toolbar: Toolbar, progress: Float, description: CharSequence?) {
            val drawable = arrow ?: DrawerArrowDrawable(toolbar.context).also { arrow = it }
            drawable.progress = progress
            toolbar.navigationIcon = drawable
            toolbar.navigationContentDescription = description
        }
    }
}
