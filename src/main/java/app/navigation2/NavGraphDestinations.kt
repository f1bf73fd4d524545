/*
 * Collects the start destinations of direct child graphs plus this graph's own start.
 */
package app.navigation2

import androidx.navigation.NavGraph

fun NavGraph.collectDestinations(): Set<Int> = filterIsInstance<NavGraph>()
    .map(NavGraph::startDestinationId)
    .toHashSet()
    .also { it.add(startDestinationId) }
