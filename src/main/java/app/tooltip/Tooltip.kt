/*
 * Holds a tooltip view, its anchor and the presenter that shows it; show does nothing while the
 * presenter still finds a view with this tag.
 */
package app.tooltip

import android.view.View
import options.TooltipOptions
import popup.TooltipPresenter

data class Tooltip(
    val tag: String,
    val anchor: View,
    val tooltip: View,
    val popupService: TooltipPresenter,
    val options: TooltipOptions,
) {
    val isShown: Boolean
        get() = popupService.findTooltipByTag(tag) != null

    fun show() {
        if (!isShown) {
            popupService.show(
                tooltipView = tooltip,
                anchorView = anchor,
                options = options
            )
        }
    }
}
