/*
 * Paints a background over the whole layout, then erases rounded rectangles from it at each
 * reference rect, each grown by cutoutPadding. Styled attributes set the color, padding and corner
 * radius during construction. Both onRectsChanged and the padding setter rebuild processedCutouts,
 * and onDraw clears those shapes with a CLEAR-mode paint on a hardware layer.
 */
package com.galrelor.android.tooltip.cutout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.properties.Delegates
import res.TooltipAttrs

/**
 * Draw background and cutouts from [TypedArray].
 *
 * Xml:
 *```
 *  app:backgroundColor=""
 *  app:cutoutPadding=""
 *  app:cutoutCornerRadius=""
 *```
 */
open class CutoutTooltipParentLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : TooltipParentLayout(context, attrs, defStyleAttr) {

    /**
     * Used as both the x and y corner radius in pixels; changing it does not rebuild the cutouts
     * or trigger a redraw.
     */
    var cutoutCornerRadius = 0f

    protected var processedCutouts: List<RectF> = emptyList()

    /**
     * Each assignment rebuilds the cutouts from the base class's current referenceRects, so the
     * new padding applies to rects that were added earlier.
     */
    var cutoutPadding by Delegates.observable(0) { _, _, _ ->
        updateCutouts(referenceRects)
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // CLEAR makes every drawn shape erase the pixels already painted to transparent rather
        // than paint over them.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Sorted because applyStyledAttributes passes the keys to obtainStyledAttributes, which
     * expects attribute ids in ascending order.
     */
    private val attributeHandlers = mapOf<Int, (a: TypedArray, index: Int) -> Unit>(
        TooltipAttrs.backgroundColor to { a, i ->
            setBackgroundColor(a.getColor(i, 0))
        },
        TooltipAttrs.cutoutCornerRadius to { a, i ->
            cutoutCornerRadius = a.getDimension(i, 0f)
        },
        TooltipAttrs.cutoutPadding to { a, i ->
            cutoutPadding = a.getDimensionPixelOffset(i, 0)
        },
    ).toSortedMap()

    init {
        initLayer()
    }

    private fun initLayer() {
        // The hardware layer keeps the CLEAR erasure inside this view's own layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        applyStyledAttributes(attributeHandlers)
    }

    private fun updateCutouts(rects: List<Rect>) {
        processedCutouts = rects.map {
            // A negative inset grows the rect: padding 8 turns (10,10,50,50) into (2,2,58,58).
            RectF(it).apply { inset(-cutoutPadding.toFloat(), -cutoutPadding.toFloat()) }
        }.toList()
    }

    override fun onRectsChanged(rects: List<Rect>) {
        updateCutouts(rects)
        super.onRectsChanged(rects)
    }

    override fun onDraw(canvas: Canvas) {
        // The super call draws the background first, and the holes are cleared out of it
        // afterwards.
        super.onDraw(canvas)
        processedCutouts.forEach {
            canvas.drawRoundRect(
                it,
                cutoutCornerRadius,
                cutoutCornerRadius,
                backgroundPaint,
            )
        }
    }
}
