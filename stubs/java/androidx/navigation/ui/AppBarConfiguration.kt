/*
 * Stand-in for androidx.navigation.ui.AppBarConfiguration (navigation-ui 2.7.x), written for this
 * project because navigation-ui is not served by any registry here. Only the members the project's
 * code calls: Builder(Set<Int>), Builder(NavGraph) (behind the default argument of
 * Toolbar.setupWithNavController), setOpenableLayout, setFallbackOnNavigateUpListener, build,
 * OnNavigateUpListener, plus what the other stand-ins of this package read.
 */
package androidx.navigation.ui

import androidx.customview.widget.Openable
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

/**
 * Which destinations count as top level (no up button), the layout opened from a top-level
 * destination (a drawer), and what to do when navigate-up finds nothing to pop.
 */
public class AppBarConfiguration private constructor(
    public val topLevelDestinations: Set<Int>,
    public val openableLayout: Openable?,
    public val fallbackOnNavigateUpListener: OnNavigateUpListener?
) {

    /** Asked when NavController.navigateUp() had nothing to do; returns whether it handled it. */
    public fun interface OnNavigateUpListener {
        public fun onNavigateUp(): Boolean
    }

    /**
     * A destination is top level when its id is in the set, or when it is the start destination
     * of a graph that is top level (so a set holding a nested graph's id covers that graph's start).
     */
    public fun isTopLevelDestination(destination: NavDestination): Boolean {
        var node: NavDestination = destination
        while (true) {
            if (node.id in topLevelDestinations) return true
            val parent = node.parent ?: return false
            if (parent.startDestinationId != node.id) return false
            node = parent
        }
    }

    public class Builder {
        private val topLevelDestinations = LinkedHashSet<Int>()
        private var openableLayout: Openable? = null
        private var fallbackOnNavigateUpListener: OnNavigateUpListener? = null

        /** Only the graph's (innermost) start destination is top level. */
        public constructor(navGraph: NavGraph) {
            topLevelDestinations.add(navGraph.findStartDestination().id)
        }

        public constructor(topLevelDestinationIds: Set<Int>) {
            topLevelDestinations.addAll(topLevelDestinationIds)
        }

        public fun setOpenableLayout(openableLayout: Openable?): Builder = apply {
            this.openableLayout = openableLayout
        }

        public fun setFallbackOnNavigateUpListener(fallbackOnNavigateUpListener: OnNavigateUpListener?): Builder = apply {
            this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener
        }

        public fun build(): AppBarConfiguration = AppBarConfiguration(
            LinkedHashSet(topLevelDestinations),
            openableLayout,
            fallbackOnNavigateUpListener
        )
    }
}
