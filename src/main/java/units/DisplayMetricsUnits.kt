package units

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

/** Density-independent pixels to pixels on this display. */
fun DisplayMetrics.toPixels(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), this).roundToInt()
