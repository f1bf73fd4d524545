/*
 * Entry points for building tooltips. createTooltip runs the caller's block on a fresh
 * TooltipBuilder before calling build, so any settings made in the block apply to the returned
 * Tooltip. layout only wraps a layout id in a TooltipLayoutHolder.
 */
package app.tooltip

import android.view.View
import android.view.ViewGroup

fun layout(
    tooltipLayoutId: Int,
) = TooltipLayoutHolder(
    tooltipLayoutId = tooltipLayoutId,
)

fun createTooltip(
    rootLayout: ViewGroup,
    tag: String,
    anchor: View,
    contentGravity: TooltipPosition,
    tooltipLayoutId: Int,
    tooltipTextViewId: Int?,
    textResId: Int?,
    block: TooltipBuilder.() -> Unit,
): Tooltip {
    val builder = TooltipBuilder(
        rootLayout = rootLayout,
        tag = tag,
        anchor = anchor,
        gravity = contentGravity,
        layoutId = tooltipLayoutId,
        textViewId = tooltipTextViewId,
        textId = textResId,
    )
    builder.block()
    return builder.build()
}
