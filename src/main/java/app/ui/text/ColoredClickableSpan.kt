package app.ui.text

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A [ClickableSpan] styled with a color attribute, which overrides the [TextPaint] properties to use the color
 */
abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling first; setting color afterwards
        // overrides its color.
        super.updateDrawState(ds)
        ds.color = color
    }
}
