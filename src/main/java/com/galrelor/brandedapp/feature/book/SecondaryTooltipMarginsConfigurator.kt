/*
 * Sets the left, right and bottom margins to the tooltip gutter dimension and leaves the top
 * untouched. It passes the resource ID, not a resolved pixel size.
 */
package com.galrelor.brandedapp.feature.book

import app.tooltip.DimensionsBuilder
import com.galrelor.branded.suekolves1.R

object SecondaryTooltipMarginsConfigurator : (DimensionsBuilder) -> Unit {
    override fun invoke(margins: DimensionsBuilder) {
        margins.apply {
            val defaultGutterMargin = R.dimen.tooltip_default_gutterMargin
            setLeft(defaultGutterMargin)
            setRight(defaultGutterMargin)
            setBottom(defaultGutterMargin)
        }
    }
}
