package ui.touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

object OutsideTouchDetector {

    /**
     * Runs [onOutsideTouch] when a touch goes down outside [view] and [cancelOnTouchOutside] is set.
     * Returns whether it ran.
     */
    fun handleOutsideTouch(
        view: View,
        motionEvent: MotionEvent,
        cancelOnTouchOutside: Boolean,
        onOutsideTouch: () -> Unit,
    ): Boolean {
        if (!cancelOnTouchOutside || motionEvent.actionMasked != MotionEvent.ACTION_DOWN) return false
        val bounds = Rect()
        view.getGlobalVisibleRect(bounds)
        if (bounds.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) return false
        onOutsideTouch()
        return true
    }
}
