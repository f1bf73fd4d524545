/*
 * Sets up tooltip options: an arrow drawable, full parent width, anchoring to a view, and padding
 * from MoreFragmentMarginsConfigurer.
 */
package com.galrelor.brandedapp.feature.more

import com.galrelor.branded.suekolves1.R

import app.tooltip.SizeMode
import app.tooltip.TooltipBuilder2

object MoreFragmentOptionsConfigurer : Function1<TooltipBuilder2, Unit> {
    override fun invoke(p0: TooltipBuilder2) {
        applyOptions(p0)
    }

    fun applyOptions(options: TooltipBuilder2) {
        options.arrowDrawable(R.drawable.tooltip_arrow)
        options.setWidth(SizeMode.MATCH_PARENT)
        options.setAnchored(true)
        // The margins object is passed as a function, and the builder calls it to fill in its
        // dimensions.
        options.configurePadding(MoreFragmentMarginsConfigurer)
    }
}
