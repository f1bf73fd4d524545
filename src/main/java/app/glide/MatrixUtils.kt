package app.glide

import android.graphics.Matrix

/** Creates a Matrix that scales and bottom-aligns a Drawable. */
fun createBottomAlignedMatrix(
    intrinsicWidth: Int,
    intrinsicHeight: Int,
    targetWidth: Int,
    targetHeight: Int
): Matrix {
    val scale = targetWidth.toFloat() / intrinsicWidth
    return Matrix().apply {
        setScale(scale, scale)
        // The scale fits the width. For example, 100 to 200 gives 2, so height 50 becomes 100, and
        // a target height of 150 shifts the image down 50.
        postTranslate(0f, targetHeight - intrinsicHeight * scale)
    }
}
