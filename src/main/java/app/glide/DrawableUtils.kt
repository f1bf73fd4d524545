/*
 * Helpers that tint drawables and render them into Google Maps BitmapDescriptor images.
 */
package app.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.AttrRes
import app.ui.getColorFromTheme
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * The theme color is resolved again for each drawable.
 */
fun Array<Drawable>.tintAll(context: Context, @AttrRes colorAttribute: Int) {
  for (d in this.filterNotNull()) {
    d.setTint(context.getColorFromTheme(colorAttribute))
  }
}

fun Drawable.toBitmap(): BitmapDescriptor =
  drawToBitmap(intrinsicWidth, intrinsicHeight)

/**
 * The size is truncated by toInt. For example, a 24×24 drawable with sizeFactor 1.5 gives a 36×36
 * bitmap.
 */
fun Drawable.toScaledBitmap(sizeFactor: Float): BitmapDescriptor =
  drawToBitmap((intrinsicWidth * sizeFactor).toInt(), (intrinsicHeight * sizeFactor).toInt())

/**
 * Width and height must be positive for Bitmap.createBitmap. setBounds leaves this drawable at the
 * new size after drawing.
 */
fun Drawable.drawToBitmap(width: Int, height: Int): BitmapDescriptor {
  val canvas = Canvas()
  val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
  canvas.setBitmap(bitmap)
  setBounds(0, 0, width, height)
  draw(canvas)
  return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun Drawable.applySrcAtopTint(colorInt: Int) {
  // BlendModeColorFilter exists from API 29. Older devices use the deprecated PorterDuff overload
  // for the same SRC_ATOP effect.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    colorFilter = BlendModeColorFilter(colorInt, BlendMode.SRC_ATOP)
  } else {
    @Suppress("DEPRECATION")
    setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
  }
}
