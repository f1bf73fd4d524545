/*
 * Draws initials centered on a filled, outlined circle, used as an avatar fallback. Each setBounds
 * rebuilds the circle path and recomputes the text size and baseline position. draw then fills the
 * path, strokes it and paints the text in that order. Alpha and color filter changes reach only
 * the text paint.
 */
package app.glide

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import app.ui.getColorFromTheme
import app.ui.loadAppFont
import com.galrelor.branded.suekolves1.R

class InitialsDrawable(
  context: Context,
  private var initials: String
) : Drawable() {

  companion object {
    /**
     * Text size is this fraction of the width. For example, 96 px wide gives a 36 px text size.
     */
    private const val DIAMETER_TEXT_RATIO = 0.375
  }

  private val path = Path()
  private val strokePaint = TextPaint().apply {
    style = Paint.Style.STROKE
    // density is the pixel count of 1 dp.
    strokeWidth = context.resources.displayMetrics.density // 1 dp
    color = context.getColorFromTheme(R.attr.defaultPicBackground)
    isAntiAlias = true
  }
  private val textPaint = TextPaint().apply {
    color = context.getColorFromTheme(R.attr.defaultPicTextColor)
    typeface = context.loadAppFont()
    isAntiAlias = true
  }
  private val fillPaint = Paint().apply {
    color = context.getColorFromTheme(R.attr.defaultPicBackground)
    style = Paint.Style.FILL
  }
  /**
   * Baseline coordinates for the text, set by updateLayout; they stay 0 until bounds are set.
   */
  private var textX = 0f
  private var textY = 0f
  private val textBounds = Rect()

  override fun draw(canvas: Canvas) {
    canvas.drawPath(path, fillPaint)
    canvas.drawPath(path, strokePaint)
    canvas.drawText(initials, textX, textY, textPaint)
  }

  override fun setAlpha(alpha: Int) {
    textPaint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    textPaint.colorFilter = colorFilter
  }

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
    super.setBounds(left, top, right, bottom)
    updateLayout(right - left, bottom - top)
  }

  private fun updateLayout(width: Int, height: Int) {
    val bounds = getBounds()
    // draw a circle, scaled to the Drawable bounds
    path.reset()
    val pathBounds = RectF(
      bounds.left.toFloat(),
      bounds.top.toFloat(),
      bounds.right.toFloat(),
      bounds.bottom.toFloat()
    ) // bounds where to draw, the circle will be inscribed in it
    pathBounds.inset(strokePaint.strokeWidth / 2f, strokePaint.strokeWidth / 2f) // lines have width and are centered on path
    // Two half arcs from the right-hand point, one sweeping each way, form the full circle.
    // forceMoveTo=true starts each arc as a new contour.
    path.arcTo(pathBounds, 0f, 180f, true)
    path.arcTo(pathBounds, 0f, -180f, true)
    textPaint.textSize = (width * DIAMETER_TEXT_RATIO).toFloat()
    // getTextBounds measures the glyphs relative to the baseline origin at the text size just set.
    textPaint.getTextBounds(initials, 0, initials.length, textBounds)
    // Subtracting the glyph center moves the drawn text's center to the middle. For example, width
    // 96 and a bounds center x of 20 give textX 28. exactCenterY is negative for glyphs above the
    // baseline, so textY falls below the middle.
    textX = (width / 2.0f) - textBounds.exactCenterX()
    textY = (height / 2.0f) - textBounds.exactCenterY()
  }
}
