/*
 * Accumulates tooltip settings and turns them into TooltipOptions in build. Gravity comes from
 * anchorTo combined with the width and height modes, layout gravity from an optional position
 * override, and padding from a DimensionsBuilder run against rootLayout's resources. Animators are
 * resolved in build: a custom one if set, otherwise a slide-and-fade pair built for anchorTo when
 * anchored is true, otherwise lambdas that return null. Setters may run in any order, and each
 * build reads the current state.
 */
package app.tooltip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.View.ALPHA
import android.view.View.TRANSLATION_X
import android.view.View.TRANSLATION_Y
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import dimens.TooltipDimens
import interpolation.TooltipInterpolator
import options.TooltipOptions
import options.TooltipPadding

/**
 * Builder for tooltip options.
 */
class TooltipBuilder2(private val rootLayout: ViewGroup,
                      private val anchorTo: TooltipPosition) {

    /**
     * When set, animators derived from [anchorTo] are used if no custom animator is provided.
     */
    var anchored = false

    /**
     * View animator for tooltip appearance. When null, a default one is resolved using [anchored].
     */
    private var enterAnimator: ((root: ViewGroup?, tooltip: View) -> Animator?)? = null

    /**
     * View animator for tooltip disappearance. When null, a default one is resolved using [anchored].
     */
    private var exitAnimator: ((root: ViewGroup?, tooltip: View) -> Animator?)? = null

    /**
     * Position overriding the layout gravity derived from [anchorTo].
     */
    private var position: TooltipPosition? = null

    /**
     * Set the x offset for target anchoring.
     */
    private var offsetX = 0

    /**
     * Set the y offset for target anchoring.
     */
    var offsetY = 0

    /**
     * Override the color of the arrow pointing to anchor view.
     */
    var arrowColor: Int? = null

    /**
     * Drawable resource of the arrow pointing to anchor view; null for no arrow.
     */
    private var arrowDrawable: Int? = null

    /**
     * Extra space added around the tooltip.
     */
    private var padding: TooltipPadding = TooltipPadding()

    /**
     * Width mode of the tooltip view.
     */
    var width: SizeMode = SizeMode.WRAP_CONTENT

    /**
     * Height mode of the tooltip view.
     */
    private var height: SizeMode = SizeMode.WRAP_CONTENT

    /**
     * These factory lambdas ignore their root argument and take everything they need from the
     * tooltip view and its resources.
     */
    private companion object AnimatorFactory {

        private val noEnterAnimator = { _: ViewGroup?, _: View -> null }
        private val noExitAnimator = { _: ViewGroup?, _: View -> null }

        /**
         * The returned lambda changes the tooltip at once, setting alpha to 0 and shifting it by
         * the arrow offset, so it stays hidden and displaced through the set's start delay until
         * the animation brings it back.
         */
        private fun buildEnter(position: TooltipPosition) =
            { _: ViewGroup?, tooltip: View ->
                val res = tooltip.resources
                tooltip.alpha = 0f
                val property = when (position) {
                    TooltipPosition.START, TooltipPosition.END -> TRANSLATION_X
                    TooltipPosition.TOP, TooltipPosition.BOTTOM, TooltipPosition.OVER -> TRANSLATION_Y
                }
                val value = when (position) {
                    // START and TOP shift by a negative amount and the other positions by a
                    // positive one, so with an 8px offset a TOP tooltip starts at translationY -8
                    // and slides to 0.
                    TooltipPosition.START, TooltipPosition.TOP -> -res.getDimension(TooltipDimens.ARROW_OFFSET)
                    TooltipPosition.END, TooltipPosition.BOTTOM, TooltipPosition.OVER -> res.getDimension(TooltipDimens.ARROW_OFFSET)
                }
                when (position) {
                    TooltipPosition.START, TooltipPosition.END -> tooltip.translationX = value
                    TooltipPosition.TOP, TooltipPosition.BOTTOM, TooltipPosition.OVER -> tooltip.translationY = value
                }
                AnimatorSet().apply {
                    // The hardware layer is applied only when not already set, so the alpha and
                    // translation changes can be drawn from the layer while animating.
                    if (tooltip.layerType != View.LAYER_TYPE_HARDWARE) {
                        tooltip.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }
                    playTogether(
                        ObjectAnimator.ofFloat(tooltip, ALPHA, 0F, 1F).apply {
                            interpolator = TooltipInterpolator()
                            duration = res.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                        },
                        ObjectAnimator.ofFloat(tooltip, property, value, 0F).apply {
                            interpolator = AnticipateOvershootInterpolator()
                            duration = res.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                            startDelay = res.getInteger(android.R.integer.config_shortAnimTime).toLong()
                        }
                    )
                    // The set-level delay comes before any child starts, so the fade effectively
                    // begins after the long delay and the slide after the long plus the short
                    // delay.
                    startDelay = res.getInteger(android.R.integer.config_longAnimTime).toLong()
                }
            }

        /**
         * Reverse of buildEnter, with no preset starting state: it fades from 1 to 0 and slides
         * from rest out by the arrow offset, with no delay.
         */
        private fun buildExit(position: TooltipPosition) =
            { _: ViewGroup?, tooltip: View ->
                val res = tooltip.resources
                val property = when (position) {
                    TooltipPosition.START, TooltipPosition.END -> TRANSLATION_X
                    TooltipPosition.TOP, TooltipPosition.BOTTOM, TooltipPosition.OVER -> TRANSLATION_Y
                }
                val value = when (position) {
                    TooltipPosition.START, TooltipPosition.TOP -> -res.getDimension(TooltipDimens.ARROW_OFFSET)
                    TooltipPosition.END, TooltipPosition.BOTTOM, TooltipPosition.OVER -> res.getDimension(TooltipDimens.ARROW_OFFSET)
                }
                AnimatorSet().apply {
                    if (tooltip.layerType != View.LAYER_TYPE_HARDWARE) {
                        tooltip.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }
                    playTogether(
                        ObjectAnimator.ofFloat(tooltip, ALPHA, 1F, 0F).apply {
                            interpolator = TooltipInterpolator()
                        },
                        ObjectAnimator.ofFloat(tooltip, property, 0F, value).apply {
                            interpolator = AnticipateInterpolator()
                        }
                    )
                    // A duration set on the AnimatorSet applies to every child, so the fade and
                    // the slide both use the medium duration.
                    duration = res.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                }
            }
    }

    /**
     * An explicit animator wins; otherwise anchored chooses between the animation built for
     * anchorTo and a lambda that yields null.
     */
    private fun resolveEnterAnimator() =
        enterAnimator ?: if (anchored) buildEnter(anchorTo) else noEnterAnimator

    private fun resolveExitAnimator() =
        exitAnimator ?: if (anchored) buildExit(anchorTo) else noExitAnimator

    /**
     * Maps the override position to a single Gravity edge. With no override it converts
     * anchorGravity through toLayoutGravity, and OVER yields 0, meaning no gravity bits.
     */
    private fun resolveGravity() = when (position) {
        null -> toLayoutGravity(anchorGravity())
        TooltipPosition.TOP -> Gravity.TOP
        TooltipPosition.BOTTOM -> Gravity.BOTTOM
        TooltipPosition.START -> Gravity.START
        TooltipPosition.END -> Gravity.END
        TooltipPosition.OVER -> 0
    }

    /**
     * Combines bit flags. For anchorTo TOP with WRAP_CONTENT width and height the result is
     * Gravity.TOP or Gravity.START. For END with WRAP_CONTENT nothing is added horizontally, which
     * leaves Gravity.END.
     */
    private fun computeGravity() =
        anchorGravity() or
            // fill horizontally when the width matches the parent, otherwise align start
            (if (this.width == SizeMode.MATCH_PARENT) Gravity.FILL_HORIZONTAL else if (anchorTo == TooltipPosition.END) 0 else Gravity.START) or
            // fill vertically when the height matches the parent
            (if (this.height == SizeMode.MATCH_PARENT) Gravity.FILL_VERTICAL else 0)

    /**
     * Return a default gravity for a given tooltip position.
     */
    private fun anchorGravity() = when (anchorTo) {
        TooltipPosition.START -> Gravity.START
        TooltipPosition.END -> Gravity.END
        TooltipPosition.TOP -> Gravity.TOP
        TooltipPosition.BOTTOM -> Gravity.BOTTOM
        TooltipPosition.OVER -> Gravity.CENTER
    }

    /**
     * Without an arrowDrawable, createArrowView adds no arrow for these options.
     */
    fun build() =
        TooltipOptions(
            gravity = this.computeGravity(),
            offsetX = this.offsetX,
            offsetY = this.offsetY,
            enterAnimator = this.resolveEnterAnimator(),
            exitAnimator = this.resolveExitAnimator(),
            layoutGravity = this.resolveGravity(),
            arrowDrawable = this.arrowDrawable,
            tooltipPadding = this.padding,
            arrowColor = this.arrowColor
        )

    /**
     * Each call builds a fresh DimensionsBuilder, so padding is replaced rather than merged: sides
     * not set in this block fall back to 0 even if an earlier call set them.
     */
    fun configurePadding(block: DimensionsBuilder.() -> Unit) {
        val res = rootLayout.resources
        padding = DimensionsBuilder(res).apply(block).build()
    }

    /**
     * Same effect as configurePadding; margins and padding end up in the same field.
     */
    fun popupMargins(block: DimensionsBuilder.() -> Unit) = configurePadding(block)

    fun setArrowColor(arrow: Int) {
        arrowColor = arrow
    }

    fun arrowDrawable(arrow: Int) {
        arrowDrawable = arrow
    }

    /**
     * The JVM name avoids a clash with the setter that Kotlin generates for the public width
     * property, which has the same signature.
     */
    @JvmName("setWidthMode")
    fun setWidth(mode: SizeMode) {
        width = mode
    }

    fun width(mode: SizeMode) = setWidth(mode)

    /**
     * Renamed on the JVM for the same reason, since the anchored property already generates
     * setAnchored(Boolean).
     */
    @JvmName("setAnchoredTo")
    fun setAnchored(anchored: Boolean) {
        this.anchored = anchored
    }

    /**
     * Forwards its flag to setAnchored, so its only effect is on whether the default animators are
     * built.
     */
    fun cancelable(cancelable: Boolean) = setAnchored(cancelable)

    /**
     * Writes only offsetY; offsetX is left as it is.
     */
    fun anchorOffset(offset: Int) {
        offsetY = offset
    }
}
