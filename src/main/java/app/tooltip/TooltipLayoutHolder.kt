/*
 * Keeps a layout id so create can pair it with a text view id and an optional text resource.
 */
package app.tooltip

data class TooltipLayoutHolder internal constructor(
    val tooltipLayoutId: Int,
) {

    fun create(
        tooltipTextViewId: Int,
        textResId: Int?,
    ) = TooltipWithText(
        tooltipLayoutId = tooltipLayoutId,
        tooltipTextViewId = tooltipTextViewId,
        textResId = textResId,
    )
}
