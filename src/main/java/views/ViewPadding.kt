package views

import android.view.View

/**
 * Adds [padding] pixels to each side of this view's current padding.
 */
fun View.addPadding(padding: Int) {
    setPadding(paddingLeft + padding, paddingTop + padding, paddingRight + padding, paddingBottom + padding)
}
