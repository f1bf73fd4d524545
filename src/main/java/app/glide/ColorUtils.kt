package app.glide

import android.graphics.Color
import kotlin.math.min

/**
 * Brightens this color int by raising its HSV value by [percentage], capped at 1.
 */
fun Int.brightenColor(percentage: Float): Int {
  val hsv = FloatArray(3)
  Color.colorToHSV(this, hsv)
  val brighterHsv = hsv.brightenHsv(percentage)
  return Color.HSVToColor(brighterHsv)
}

fun FloatArray.brightenHsv(percentage: Float): FloatArray {
  // The receiver is copied, so the caller's array is left unchanged.
  val hsv = this.copyOf()
  // V is multiplied by (1 + percentage): 0.6 with 0.5 gives 0.9, and 0.8 gives 1.2, which is
  // capped to 1.
  val vAdjusted = hsv[2] + (percentage * hsv[2])
  hsv[2] = min(vAdjusted, 1f)
  return hsv
}
