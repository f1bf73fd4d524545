/*
 * Collects optional dimension resource ids for each side and, in build, converts them to pixel
 * sizes inside a TooltipPadding, writing start to left and end to right. The setters store
 * resource ids, not pixels, and any side left null becomes 0.
 */
package app.tooltip

import android.content.res.Resources
import options.TooltipPadding

/**
 * Configure spaces attached to the tooltip view.
 */
class DimensionsBuilder(private val resources: Resources) {

    var top: Int? = null

    var start: Int? = null

    var end: Int? = null

    var bottom: Int? = null

    private fun Int?.dimensionOrDefault(defaultValue: Int) =
        if (this != null) resources.getDimensionPixelSize(this) else defaultValue

    fun build() =
        TooltipPadding(
            left = start.dimensionOrDefault(0),
            top = top.dimensionOrDefault(0),
            right = end.dimensionOrDefault(0),
            bottom = bottom.dimensionOrDefault(0),
        )

    fun top(dimenRes: Int) {
        top = dimenRes
    }

    fun start(dimenRes: Int) {
        start = dimenRes
    }

    fun end(dimenRes: Int) {
        end = dimenRes
    }

    /**
     * setLeft and setRight are aliases for start and end, so whichever call runs last for a side
     * wins.
     */
    fun setLeft(dimenRes: Int) = start(dimenRes)

    fun setRight(dimenRes: Int) = end(dimenRes)

    fun setBottom(dimenRes: Int) {
        bottom = dimenRes
    }
}
