/*
 * Outline provider that clips to the view's bounds, shrunk on every side by scaleDp; a 100x100 px
 * view with an 8 px inset gets the rect 8,8 to 92,92.
 */
package app.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class ScaledOutlineProvider(private val scaleDp: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val inset = view.display.dpToPx(scaleDp)
        val outlineRect = Rect(0, 0, view.width, view.height)
        outlineRect.inset(inset, inset)
        outline.setRect(outlineRect)
    }
}
