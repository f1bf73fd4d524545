/*
 * Plain stand-in for an outside monitoring agent:
 * com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController (New Relic
 * Android agent), written for this project because the agent is not served by any registry here.
 * Only the member the project's code calls, popBackStack(NavController), which just pops the
 * controller's back stack, recording nothing.
 */
package com.newrelic.agent.android.instrumentation.androidx.navigation;

import androidx.navigation.NavController;

public final class NavigationController {

    private NavigationController() {
    }

    /** Returns whether a destination was popped, like NavController.popBackStack(). */
    public static boolean popBackStack(NavController navController) {
        return navController.popBackStack();
    }
}
