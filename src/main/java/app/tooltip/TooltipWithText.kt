/*
 * Pairs the stored layout id, text view id and text resource id with a root ViewGroup and a tag to
 * produce a TooltipWithRoot, which then shows the tooltip.
 */
package app.tooltip

import android.view.ViewGroup

data class TooltipWithText internal constructor(internal val tooltipLayoutId: Int,
                                                internal val tooltipTextViewId: Int,
                                                internal val textResId: Int?) {

    fun create(rootLayout: ViewGroup, tag: String) =
        TooltipWithRoot(
            tooltipLayoutId,
            rootLayout,
            tooltipTextViewId,
            textResId,
            tag
        )
}
