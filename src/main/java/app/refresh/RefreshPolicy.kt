/*
 * Refreshing is either off, or Enabled with a set interval.
 */
package app.refresh

import org.threeten.bp.Duration

sealed class RefreshPolicy {
    object Disabled : RefreshPolicy()
    data class Enabled(val refreshInterval: Duration) : RefreshPolicy()
}
