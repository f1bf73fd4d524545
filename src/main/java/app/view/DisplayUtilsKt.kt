/*
 * Display extensions that fill a fresh DisplayMetrics from the display, then either convert dp
 * through toPixels or return the width in pixels.
 */
package app.view

import android.util.DisplayMetrics
import android.view.Display
import units.toPixels

fun Display.dpToPx(dp: Int): Int {
    val displayMetrics = DisplayMetrics()
    this.getMetrics(displayMetrics)
    return displayMetrics.toPixels(dp)
}

fun Display.getScreenWidth(): Int {
    val displayMetrics = DisplayMetrics()
    this.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}
