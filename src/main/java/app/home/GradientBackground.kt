/*
 * Builds a rectangular drawable that fades one colour along the vertical axis, from the top down
 * or from the bottom up. The shader comes from a ShaderFactory, so a new LinearGradient is made
 * for the drawable's current size on each resize rather than once.
 */
package app.home

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

object GradientBackground {

    private const val alpha = 179
    /**
     * Per-stop alpha values, matched by index to gradientPositions; both arrays hold 13 entries,
     * as LinearGradient needs equal lengths.
     */
    private val gradientColors = arrayOf(255, 188, 138, 97, 71, 49, 32, 19, 11, 5, 2, 1, 0)
    private val gradientPositions = floatArrayOf(
        0f,
        0.2f,
        0.34f,
        0.470f,
        0.565f,
        0.650f,
        0.730f,
        0.802f,
        0.861f,
        0.910f,
        0.952f,
        0.982f,
        1f
    )

    @JvmStatic
    fun createDrawable(baseColor: Int, startFromTop: Boolean): Drawable = baseColor.buildDrawable(startFromTop)

    private fun Int.buildDrawable(isFromTop: Boolean): Drawable {
        val rectangle = RectShape()
        val drawable = PaintDrawable().apply {
            shape = rectangle
            // Scales the whole drawable on top of the per-stop alphas.
            alpha = GradientBackground.alpha
            shaderFactory = GradientShaderFactory(isFromTop, rgbColor = this@buildDrawable)
        }
        return drawable
    }

    private class GradientShaderFactory(
        private val isFromTop: Boolean,
        private val rgbColor: Int
    ) :
        ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            // The gradient runs down the horizontal centre; with height 400 and isFromTop true it
            // goes from y 0 to y 400, and reversed otherwise.
            return (width / 2f).let { startX ->
                val startY = if (isFromTop) 0f else height.toFloat()
                val endY = if (isFromTop) height.toFloat() else 0f
                rgbColor.buildGradient(startX, startY, startX, endY)
            }
        }
    }

    private fun Int.buildGradient(x0: Float, y0: Float, x1: Float, y1: Float): LinearGradient =
        LinearGradient(x0, y0, x1, y1, getArgbColors(), gradientPositions, Shader.TileMode.CLAMP)

    /**
     * Keeps the base colour's red, green and blue but replaces its alpha with each stop's value.
     */
    private fun Int.getArgbColors(): IntArray =
        gradientColors.map { Color.argb(it, Color.red(this), Color.green(this), Color.blue(this)) }
            .toIntArray()
}
