package options

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

/**
 * How a tooltip is placed and animated. [gravity] and [layoutGravity] are android.view.Gravity
 * flags; [arrowDrawable] is a drawable resource id, null for no arrow.
 */
class TooltipOptions(
    val gravity: Int,
    val offsetX: Int = 0,
    val offsetY: Int = 0,
    private val enterAnimator: (root: ViewGroup?, tooltip: View) -> Animator? = { _, _ -> null },
    private val exitAnimator: (root: ViewGroup?, tooltip: View) -> Animator? = { _, _ -> null },
    val layoutGravity: Int? = null,
    val arrowDrawable: Int? = null,
    tooltipPadding: TooltipPadding = TooltipPadding(),
    val arrowColor: Int? = null,
) {
    val padding: TooltipPadding = tooltipPadding

    /** The arrow's drawable and colour. */
    val arrowProperties: Pair<Int?, Int?>
        get() = arrowDrawable to arrowColor

    fun enterAnimation(root: ViewGroup?, tooltip: View): Animator? = enterAnimator(root, tooltip)

    fun exitAnimation(root: ViewGroup?, tooltip: View): Animator? = exitAnimator(root, tooltip)
}
