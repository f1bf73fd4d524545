package ui

import androidx.annotation.ColorRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A shorthand call to sets up a swipe refresh layout colors and listener
 */
fun SwipeRefreshLayout.setupRefreshListener(
    @ColorRes spinnerColorRes: Int,
    refreshListener: SwipeRefreshLayout.OnRefreshListener
) {
    // With one color resource, the spinner shows only that color.
    setColorSchemeResources(spinnerColorRes)
    setOnRefreshListener(refreshListener)
}
