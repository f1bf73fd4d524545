/*
 * Draws a swipe-to-delete effect for location rows and reports each finished swipe to onDelete,
 * which is left to remove the item. While a row moves, onChildDraw paints a themed background over
 * the swiped strip and a tinted delete icon near the right edge, and then runs the default
 * drawing.
 */
package app.location2

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.suekolves1.R
import app.ui.getColorFromTheme
import app.ui.getTintedDrawable

// Rows are swiped to the left (4) and cannot be dragged (0).
class SwipeToDeleteCallback(
  context: Context,
  private val onDelete: (LocationViewHolder) -> Unit
) : androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback(0, 4) {

  private val background = ColorDrawable(
    context.getColorFromTheme(R.attr.deleteRowBackgroundColor)
  )

  private val deleteIcon = context.getTintedDrawable(
    context.getColorFromTheme(R.attr.deleteIconColor),
    R.drawable.ic_delete
  )

  /**
   * getDimension returns pixels as a float; toInt drops the fraction.
   */
  private val iconMargin = context.resources.getDimension(R.dimen.delete_icon_margin).toInt()

  /**
   * Returning false stops rows from being reordered.
   */
  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder
  ) = false

  /**
   * Calls the bound [onDelete] when a row is swiped.
   */
  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    // The cast throws if this callback is attached to a list whose holders are not
    // LocationViewHolder.
    onDelete(viewHolder as LocationViewHolder)
  }

  override fun onChildDraw(
    c: Canvas,
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    val itemView = viewHolder.itemView
    // When adapterPosition is negative nothing is drawn, not even the default drawing below.
    if (viewHolder.adapterPosition < 0) return

    // Determine the bounds of the background drawable
    background.setBounds(
      itemView.right + dX.toInt(),
      itemView.top,
      itemView.right,
      itemView.bottom
    )
    // dX is negative for a left swipe, so the strip runs from right + dX to right: with right 1080
    // and dX -300 it covers 780 to 1080.
    background.draw(c)

    deleteIcon?.apply {
      // Centres the icon vertically: a row from 100 to 300 with a 48-pixel icon gives margin 76,
      // top 176 and bottom 224. Horizontally the icon sits iconMargin in from the right edge, and
      // if there is no icon only the background is drawn.
      val verticalMargin = (itemView.bottom - itemView.top - intrinsicHeight) / 2
      val iconTop = verticalMargin + itemView.top
      val iconLeft = itemView.right - iconMargin - intrinsicWidth
      val iconRight = itemView.right - iconMargin
      val iconBottom = iconTop + intrinsicHeight
      setBounds(iconLeft, iconTop, iconRight, iconBottom)
      draw(c)
    }

    // The default drawing then moves the row by dX.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
  }
}
