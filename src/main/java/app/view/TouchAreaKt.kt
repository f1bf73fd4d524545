package app.view

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Allow clicks on the passed view to delegate touch events to the parent view
 *
 * Calls to post() and applyTouchDelegateToParent() ensure this works as expected since they
 * can only be called once the parent view and delegate view have been laid out
 */
fun View.delegateTouchableAreaToParent() {
    val delegateView = this
    // The parent must be a View, or the cast throws.
    val parentView = this.parent as View

    parentView.post { applyTouchDelegateToParent(parentView, delegateView) }
}

private fun applyTouchDelegateToParent(
    parentView: View,
    delegateView: View
) {
    val outRect = Rect()
    // The whole parent area forwards touches to this view. A parent holds one touch delegate, so
    // this replaces any earlier one.
    parentView.getDrawingRect(outRect)

    parentView.touchDelegate = TouchDelegate(outRect, delegateView)
}

/**
 * Adds to the view's rect so that the view's area
 * and the new touch area form a square at minimum of the given size.
 *
 * Basically extend the area below:
 * [------------------------------]
 * [         maxSize              ]
 * [                              ]
 * [         [small view]        ] <-- extends the small view's touch area
 * [                              ]
 * [------------------------------]
 */
fun View.extendTouchableAreaAtLeast(minimumTouchAreaSize: Int) {
    val delegateView = this
    val parentView = parent as View

    parentView.post {
        applyExtendedTouchDelegate(minimumTouchAreaSize, delegateView, parentView)
    }
}

private fun applyExtendedTouchDelegate(
    minimumTouchAreaSize: Int,
    delegateView: View,
    parentView: View
) {
    // Half the shortfall goes to each side. Minimum 48 with width 30 gives 9 per side, for 48 in
    // all. Integer division drops an odd pixel: width 31 gives 8 per side, so 47.
    val horizontalDiff = (minimumTouchAreaSize - delegateView.width) / 2
    val verticalDiff = (minimumTouchAreaSize - delegateView.height) / 2

    // A view already at least the minimum size in both directions is left unchanged.
    if (horizontalDiff > 0 || verticalDiff > 0) {
        val extendedTouchArea = Rect()
        // The hit rect is in the parent's coordinates, which is what TouchDelegate expects.
        delegateView.getHitRect(extendedTouchArea)

        if (horizontalDiff > 0) {
            extendedTouchArea.left -= horizontalDiff
            extendedTouchArea.right += horizontalDiff
        }

        if (verticalDiff > 0) {
            extendedTouchArea.top -= verticalDiff
            extendedTouchArea.bottom += verticalDiff
        }

        // This replaces any touch delegate already set on the parent.
        parentView.touchDelegate = TouchDelegate(extendedTouchArea, delegateView)
    }
}

/**
 * Set a view's OnClickListener so that it only fires if it hasn't already been
 * fired in the last second
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action.invoke(v)
        }
    })
}
