/*
 * The side of the anchor a tooltip appears on, derived from Android gravity flags.
 */
package app.tooltip

enum class TooltipPosition {
    TOP,
    BOTTOM,
    START,
    END,
    OVER;

    companion object {
        fun fromGravity(gravity: Int): TooltipPosition {
            return when {
                // Order matters: centred or empty gravity wins, then vertical before horizontal,
                // so TOP or START gives TOP, while a lone LEFT throws.
                isCenter(gravity) || isNoGravity(gravity) -> OVER
                isTop(gravity) -> TOP
                isBottom(gravity) -> BOTTOM
                isStart(gravity) -> START
                isEnd(gravity) -> END
                else -> throw UnsupportedOperationException(
                    "Gravity must include one of Gravity.TOP, Gravity.START, " +
                            "Gravity.BOTTOM, or Gravity.END, but was ${describe(gravity)}"
                )
            }
        }
    }
}
