/*
 * Applies the tooltip gutter dimension resource ID to the left, right and bottom edges and leaves
 * the top as the builder had it. The settings are the same as in
 * SecondaryTooltipMarginsConfigurator.
 */
package com.galrelor.brandedapp.feature.book

import app.tooltip.DimensionsBuilder
import com.galrelor.branded.suekolves1.R

object TooltipMarginsConfigurator : (app.tooltip.DimensionsBuilder) -> Unit {
    override fun invoke(margins: DimensionsBuilder) {
        margins.apply {
            val defaultGutterMargin = R.dimen.tooltip_default_gutterMargin
            setLeft(defaultGutterMargin)
            setRight(defaultGutterMargin)
            setBottom(defaultGutterMargin)
        }
    }
}
