package app.tooltip

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.rotate(degrees: Float) = Bitmap.createBitmap(
    this,
    0, 0, width, height,
    Matrix().apply { postRotate(degrees) },
    true,
).also {
    // When a new bitmap is returned, the source is recycled, so the receiver must not be drawn or reused afterwards.
    if (it !== this) recycle()
}
