package options

/**
 * Space in pixels around the tooltip layer.
 */
data class TooltipPadding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
)
