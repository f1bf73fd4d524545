/*
 * Navigation helpers that provide shared default transition animations, deep-link navigation using
 * them, and the top-level destination ids of the controller's graph.
 */
package app.navigation2

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.galrelor.branded.suekolves1.R

internal fun defaultNavOptions() = navOptions {
    anim {
        enter = R.anim.nav_default_enter_anim
        exit = R.anim.nav_default_exit_anim
        popEnter = R.anim.nav_default_pop_enter_anim
        popExit = R.anim.nav_default_pop_exit_anim
    }
}

fun NavController.navigateToDeepLink(deepLink: Uri) {
    navigate(deepLink, defaultNavOptions())
}

fun NavController.getTopLevelDestinations(): Set<Int> {
    // Reading graph throws if no graph has been set on the controller.
    val graph = graph
    return graph.collectDestinations()
}
