package app.refresh

import xk.d_2

/**
 * Only Enabled holds an interval, so match the variant before reading one.
 */
sealed class RefreshPolicy {
    object Disabled : RefreshPolicy()
    data class Enabled(val refreshInterval: d_2) : RefreshPolicy()
}
