/*
 * Adds an optional arrow and then the tooltip into a TooltipParentLayout as ConstraintLayout
 * children tied to its anchor. attachTooltip resolves a layout gravity, turns it into a
 * TooltipPosition and applies the offsets before creating the arrow. When an arrow exists, the
 * tooltip is constrained to it; otherwise it is constrained to the anchor. The arrow is added
 * first, so its id is already in the layout when the tooltip's constraints refer to it. Fill
 * gravities switch the tooltip to match-constraint sizing against the parent.
 */
package app.tooltip

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import com.galrelor.android.tooltip.cutout.TooltipParentLayout
import options.TooltipOptions

/**
 * Build the view hierarchy and add a tooltip to it. The view hierarchy can include an arrow to
 * point to the anchor.
 */
internal fun TooltipParentLayout.attachTooltip(tooltip: View, options: TooltipOptions): TooltipParentLayout {
    // An explicit layoutGravity wins; otherwise one is derived from gravity, so options without a
    // position still resolve to a side.
    val layoutGravity = (options.layoutGravity ?: options.gravity.toLayoutGravity())
    val gravity = options.gravity
    val arrowAnchorGravity = layoutGravity.positionOf()
    setOffset(options.offsetX, options.offsetY)

    val arrow = createArrowView(options, arrowAnchorGravity, this.context)
    val arrowId = if (arrow != null) {
        addView(arrow, arrowLayoutParams(arrowAnchorGravity, anchor.id))
        arrow.id
    } else anchor.id

    // For fill, size 0 means match-constraint in ConstraintLayout, and limiter 0 equals PARENT_ID.
    // A START tooltip with vertical fill therefore gets topToTop and bottomToBottom on the parent
    // and stretches to its height; otherwise it wraps its content and centers on the arrow or
    // anchor.
    val (height, verticalReference) = if (gravity.isFillVertical) 0 to 0 else LayoutParams.WRAP_CONTENT to arrowId
    val (width, horizontalReference) = if (gravity.isFillHorizontal) 0 to 0 else LayoutParams.WRAP_CONTENT to arrowId
    addView(
        tooltip,
        tooltipLayoutParams(
            width = width,
            height = height,
            anchorGravity = arrowAnchorGravity,
            anchorId = arrowId,
            horizontalLimiterId = horizontalReference,
            verticalLimiterId = verticalReference,
        )
    )
    return this
}

/**
 * Places the arrow beside the anchor and centers it along the other axis; for TOP its top edge
 * meets the anchor's bottom and it sits centered between the anchor's start and end.
 */
private fun arrowLayoutParams(arrowAnchorGravity: TooltipPosition, anchorId: Int) =
    LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
    ).apply {
        when (arrowAnchorGravity) {
            TooltipPosition.TOP -> {
                topToBottom = anchorId
                startToStart = anchorId
                endToEnd = anchorId
                verticalBias = 0f
            }
            TooltipPosition.BOTTOM -> {
                bottomToTop = anchorId
                startToStart = anchorId
                endToEnd = anchorId
                verticalBias = 1f
            }
            TooltipPosition.START -> {
                startToEnd = anchorId
                topToTop = anchorId
                bottomToBottom = anchorId
                horizontalBias = 0f
            }
            TooltipPosition.END -> {
                endToStart = anchorId
                topToTop = anchorId
                bottomToBottom = anchorId
                horizontalBias = 1f
            }
            TooltipPosition.OVER -> {
                bottomToBottom = anchorId
                startToStart = anchorId
                endToEnd = anchorId
                topToTop = anchorId
            }
        }
        validate()
    }

/**
 * Ties one side of the tooltip to the arrow or anchor and the opposite side to the parent edge,
 * with the bias pushing it toward the anchor.
 */
private fun tooltipLayoutParams(width: Int,
                                height: Int,
                                anchorGravity: TooltipPosition,
                                anchorId: Int,
                                horizontalLimiterId: Int,
                                verticalLimiterId: Int) =
    LayoutParams(
        width,
        height
    ).apply {
        when (anchorGravity) {
            TooltipPosition.TOP -> {
                topToBottom = anchorId
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = horizontalLimiterId
                endToEnd = horizontalLimiterId
                verticalBias = 0f
                // constrainedHeight keeps a WRAP_CONTENT tooltip from growing past the space
                // between the anchor and the parent's bottom.
                constrainedHeight = true
            }
            TooltipPosition.BOTTOM -> {
                bottomToTop = anchorId
                topToTop = LayoutParams.PARENT_ID
                startToStart = horizontalLimiterId
                endToEnd = horizontalLimiterId
                verticalBias = 1f
                constrainedHeight = true
            }
            TooltipPosition.START -> {
                startToEnd = anchorId
                endToEnd = LayoutParams.PARENT_ID
                topToTop = verticalLimiterId
                bottomToBottom = verticalLimiterId
                horizontalBias = 0f
                constrainedWidth = true
            }
            TooltipPosition.END -> {
                endToStart = anchorId
                startToStart = LayoutParams.PARENT_ID
                topToTop = verticalLimiterId
                bottomToBottom = verticalLimiterId
                horizontalBias = 1f
                constrainedWidth = true
            }
            // OVER centers the tooltip on the anchor on both axes with no parent edge, so a size
            // of 0 would match the anchor's own size.
            TooltipPosition.OVER -> {
                topToTop = anchorId
                bottomToBottom = anchorId
                startToStart = anchorId
                endToEnd = anchorId
            }
        }
        validate()
    }

/**
 * Returns null for OVER, when no drawable resource is set, or when the drawable cannot be loaded;
 * otherwise the drawable is turned into a bitmap and rotated by an angle chosen per side.
 */
private fun createArrowView(options: TooltipOptions, arrowAnchorGravity: TooltipPosition, context: Context): View? {
    if (arrowAnchorGravity == TooltipPosition.OVER)
        return null

    val drawable = options.arrowDrawable ?: return null
    val arrowDrawable = ResourcesCompat
        .getDrawable(context.resources, drawable, context.theme) ?: return null
    val bitmap = arrowDrawable.toBitmap()
    // TOP keeps the bitmap unrotated, BOTTOM turns it half a turn, and START and END turn it a
    // quarter turn in opposite directions.
    val degree = when (arrowAnchorGravity) {
        TooltipPosition.TOP -> 0
        TooltipPosition.BOTTOM -> 180
        TooltipPosition.START -> -90
        TooltipPosition.END -> 90
        TooltipPosition.OVER -> 0
    }
    val rotatedBitmap = bitmap.rotate(degree.toFloat())
    val rotatedDrawable = rotatedBitmap.toDrawable(context.resources)
    return ImageView(context).apply {
        // Read only for its side effect: it assigns a generated id when the view has none, and
        // attachTooltip needs that id for the tooltip's constraints.
        idOrGenerate
        setImageDrawable(rotatedDrawable)
    }
}
