/*
 * Configures a tooltip with the arrow drawable, full parent width and anchoring, and takes its
 * padding from TooltipMarginsConfigurator, which sets the gutter margins.
 */
package com.galrelor.brandedapp.feature.book

import app.tooltip.SizeMode
import app.tooltip.TooltipBuilder2
import com.galrelor.branded.suekolves1.R

object TooltipOptionsConfigurator : (app.tooltip.TooltipBuilder2) -> Unit {
    override fun invoke(options: TooltipBuilder2) {
        options.arrowDrawable(R.drawable.tooltip_arrow)
        options.setWidth(SizeMode.MATCH_PARENT)
        options.setAnchored(true)
        options.configurePadding(TooltipMarginsConfigurator)
    }
}
