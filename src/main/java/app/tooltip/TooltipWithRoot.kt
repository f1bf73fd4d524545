/*
 * Holds a tooltip layout id, optional text view and text resource ids, a root ViewGroup and a tag,
 * and passes them to createTooltip together with an anchor, a position and a configuration block;
 * showBelow supplies TooltipPosition.BOTTOM.
 */
package app.tooltip

import android.view.View
import android.view.ViewGroup

data class TooltipWithRoot internal constructor(internal val tooltipLayoutId: Int,
                        internal val rootLayout: ViewGroup,
                        internal val tooltipTextViewId: Int?,
                        internal val textResId: Int?,
                        internal val tag: String) {

    private fun showAt(position: TooltipPosition, anchor: View, block: TooltipBuilder.() -> Unit) =
        createTooltip(
            rootLayout,
            tag,
            anchor,
            position,
            tooltipLayoutId,
            tooltipTextViewId,
            textResId,
            block
        )

    fun showBelow(anchor: View, block: TooltipBuilder.() -> Unit) =
        showAt(TooltipPosition.BOTTOM, anchor, block)
}
