package popup

import android.view.View
import options.TooltipOptions

/**
 * Shows a tooltip view next to an anchor and closes it again. [onDismiss] runs once the tooltip
 * has been removed.
 */
interface TooltipPresenter {
    var cancelOnTouchOutside: Boolean
    var onDismiss: () -> Unit

    fun show(tooltipView: View, anchorView: View, options: TooltipOptions)

    fun findTooltipByTag(tag: String): View?

    fun setCancelable(cancelable: Boolean) {
        cancelOnTouchOutside = cancelable
    }

    fun autoDismiss(cancelable: Boolean) = setCancelable(cancelable)

    fun setDismissAction(action: () -> Unit) {
        onDismiss = action
    }

    fun setAction(action: () -> Unit) = setDismissAction(action)

    fun onAction(action: () -> Unit) = setDismissAction(action)
}
