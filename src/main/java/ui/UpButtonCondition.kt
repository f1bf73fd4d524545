/*
 * Wraps a Boolean lambda as a navigate-up listener; onNavigateUp returns its result.
 */
package ui

import androidx.navigation.ui.AppBarConfiguration

internal class UpButtonCondition(private val condition: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp() = condition.invoke()
}
