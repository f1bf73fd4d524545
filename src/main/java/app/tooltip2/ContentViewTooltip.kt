/*
 * Presents tooltips in the content frame (android.R.id.content) found above the given view,
 * throwing if there is none. Each wrapper fills that frame.
 */
package app.tooltip2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.tooltip.findAncestor

class ContentViewTooltip(descendant: View) : BaseTooltipPresenter(descendant.findAncestor(android.R.id.content)!!) {
    override fun generateLayoutParams(viewGroup: ViewGroup): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
