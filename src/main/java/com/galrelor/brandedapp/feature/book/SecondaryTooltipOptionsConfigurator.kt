/*
 * Configures a tooltip with the shared arrow drawable, full parent width and anchoring, and takes
 * its padding from SecondaryTooltipMarginsConfigurator.
 */
package com.galrelor.brandedapp.feature.book

import app.tooltip.SizeMode
import app.tooltip.TooltipBuilder2
import com.galrelor.branded.suekolves1.R

object SecondaryTooltipOptionsConfigurator : (TooltipBuilder2) -> Unit {
    override fun invoke(options: TooltipBuilder2) {
        options.arrowDrawable(R.drawable.tooltip_arrow)
        options.setWidth(SizeMode.MATCH_PARENT)
        options.setAnchored(true)
        options.configurePadding(SecondaryTooltipMarginsConfigurator)
    }
}
