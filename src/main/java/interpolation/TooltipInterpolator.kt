package interpolation

import android.view.animation.Interpolator

/**
 * Eases out: fast at the start, slowing to a stop.
 */
class TooltipInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val remaining = 1f - input
        return 1f - remaining * remaining * remaining
    }
}
