package app.tooltip

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnDetach
import com.galrelor.branded.suekolves1.R
import popup.TooltipPresenter

/**
 * Shows the coach-mark [textId] in [root] below [anchor], tagged [tag]: [optionsConfigurator] sets
 * its options and [popupConfigurator] what dismissing it does. The tip is laid over the activity's
 * content view and goes, undismissed, when [root] (the screen that showed it) goes.
 */
fun showCoachMarkBelow(
    root: ViewGroup,
    anchor: View,
    textId: Int,
    tag: String,
    optionsConfigurator: (TooltipBuilder2) -> Unit,
    popupConfigurator: (TooltipPresenter) -> Unit,
) {
    layout(R.layout.view_tooltip)
        .create(R.id.tooltipText, textId)
        .create(root, tag)
        .showBelow(anchor) {
            options(optionsConfigurator)
            configurePopup(popupConfigurator)
        }
        .show()
    val content = root.findAncestor(android.R.id.content) ?: return
    root.doOnDetach { content.findViewWithTag<View>(tag)?.let { tip -> (tip.parent as? View)?.removeFromParent() } }
}
