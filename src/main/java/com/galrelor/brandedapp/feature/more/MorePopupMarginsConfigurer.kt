/*
 * Sets the left, right and bottom padding of a tooltip to the default gutter dimension and leaves
 * the top unset.
 */
package com.galrelor.brandedapp.feature.more

import com.galrelor.branded.suekolves1.R

import app.tooltip.DimensionsBuilder

object MorePopupMarginsConfigurer : Function1<DimensionsBuilder, Unit> {
    override fun invoke(p0: DimensionsBuilder) {
        applyMargins(p0)
    }

    /**
     * The values are dimension resource IDs, not pixel values.
     */
    fun applyMargins(margins: DimensionsBuilder) {
        margins.setLeft(R.dimen.tooltip_default_gutterMargin)
        margins.setRight(R.dimen.tooltip_default_gutterMargin)
        margins.setBottom(R.dimen.tooltip_default_gutterMargin)
    }
}
