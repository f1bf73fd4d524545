/*
 * Underline span whose drawing also sets the text color to color after the standard underline
 * styling is applied.
 */
package app.ui.text

import android.text.TextPaint
import android.text.style.UnderlineSpan

open class ColoredUnderlineSpan(

    open val color: Int
) : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
