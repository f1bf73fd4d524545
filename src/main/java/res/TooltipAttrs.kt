package res

import com.galrelor.branded.suekolves1.R

/**
 * Theme attributes of the tooltip parent layouts (styleable TooltipParentLayout).
 */
object TooltipAttrs {
    val backgroundColor = R.attr.backgroundColor
    val cutoutCornerRadius = R.attr.cutoutCornerRadius
    val cutoutPadding = R.attr.cutoutPadding
}
