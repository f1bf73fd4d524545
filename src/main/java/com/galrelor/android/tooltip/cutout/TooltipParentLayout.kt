/*
 * A ConstraintLayout that keeps a list of reference rectangles and places an invisible anchor
 * Space over the first one, shifted by an offset, by setting the anchor's four margins against the
 * parent edges. Adding a rect or changing the offset recomputes the anchor constraints. Subclasses
 * learn of new rects through onRectsChanged before the anchor moves. The class also reads styled
 * attributes for subclasses from a sorted map of attribute ids to handlers.
 */
package com.galrelor.android.tooltip.cutout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.tooltip.getOrGenerateId
import java.util.SortedMap

open class TooltipParentLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rects = mutableListOf<Rect>()
    /**
     * Starts as the same list object as rects; reassigning it does not change the list that
     * addReferenceRect appends to.
     */
    var referenceRects = rects

    private var offsetX = 0
    private var offsetY = 0

    private val attributeSet = attrs
    private val defStyle = defStyleAttr

    /**
     * Created and added as a child on first access, constrained to all four parent edges.
     */
    val anchor: View by lazy {
        ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            validate()
        }.let { anchorParams ->
            Space(context).also {
                // The anchor needs a view id because ConstraintSet addresses views by id.
                it.getOrGenerateId()
                this.addView(it, anchorParams)
            }
        }
    }

    protected open fun onRectsChanged(rects: List<Rect>) {}

    fun addReferenceRect(rect: Rect) {
        rects.add(rect)
        onRectsChanged(rects)
        updateAnchorPosition()
    }

    fun setOffset(x: Int, y: Int) {
        offsetX = x
        offsetY = y
        updateAnchorPosition()
    }

    /**
     * Only the first rect positions the anchor, and it is copied so the offset never changes the
     * stored rect; with no rects this does nothing.
     */
    private fun updateAnchorPosition() = rects.firstOrNull()?.let { Rect(it) }?.let { rect ->
        // Apply offset.
        rect.offset(offsetX, offsetY)
        // Inset parent rect.
        Rect().also(::getLocalVisibleRect).let { parent ->
            val l = parent.left + rect.left
            val t = parent.top + rect.top
            // Example: a visible rect of (0,0,1080,1920) and a rect of (100,200,300,400) with zero
            // offset give margins of start 100, top 200, end 780 and bottom 1520.
            val r = parent.right - rect.right
            val b = parent.bottom - rect.bottom
            // Pin the anchor to the rect through its margins.
            ConstraintSet().apply {
                // Cloning copies the current constraints of every child, so applyTo keeps them
                // along with the anchor change.
                clone(this@TooltipParentLayout)
                anchor.id.let { id ->
                    constrainWidth(id, 0)
                    constrainHeight(id, 0)
                    setMargin(id, ConstraintSet.START, l)
                    setMargin(id, ConstraintSet.TOP, t)
                    setMargin(id, ConstraintSet.END, r)
                    setMargin(id, ConstraintSet.BOTTOM, b)
                }
            }.applyTo(this)
        }
    }

    protected fun applyStyledAttributes(attributes: SortedMap<Int, (TypedArray, Int) -> Unit>) {
        val keys = attributes.keys.toIntArray()
        context.obtainStyledAttributes(attributeSet, keys, defStyle, 0).let { a ->
            (0 until a.indexCount).map {
                // getIndex returns each present attribute's position in keys, so keys[it] maps it
                // back to its handler.
                a.getIndex(it)
            }.forEach {
                attributes[keys[it]]?.invoke(a, it)
            }
            // Recycled only after every handler has read its value, because the TypedArray cannot
            // be used once it is recycled.
            a.recycle()
        }
    }

    interface Listener
}
