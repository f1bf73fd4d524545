/*
 * A tooltip parent that applies only the backgroundColor attribute, read through the base class's
 * styled-attribute helper, with no cutouts and no layer change.
 */
package com.galrelor.android.tooltip.cutout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import res.TooltipAttrs

/**
 * Simple layout for dimming background.
 *
 * Xml:
 *```
 *  app:backgroundColor=""
 *```
 */
open class DimmingTooltipParentLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : TooltipParentLayout(context, attrs, defStyleAttr) {

    /**
     * Kept as a sorted map because the helper sends its keys to obtainStyledAttributes in this
     * order.
     */
    private val attributeHandlers = mapOf<Int, (a: TypedArray, index: Int) -> Unit>(
        TooltipAttrs.backgroundColor to { a, i ->
            setBackgroundColor(a.getColor(i, 0))
        },
    ).toSortedMap()

    init {
        initLayer()
    }

    private fun initLayer() {
        applyStyledAttributes(attributeHandlers)
    }
}
