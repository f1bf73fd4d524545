/*
 * Shows a tooltip view inside a parent ViewGroup and removes it again. On the anchor's next
 * pre-draw, show wraps the tooltip in a TooltipParentLayout aligned to the anchor's visible
 * rectangle. It then builds enter and exit animator sets from the options, adds the wrapper to the
 * parent and starts the enter animation. The touch listener that handles outside touches is
 * installed when that animation ends. dismiss cancels the enter animation and plays the exit one,
 * whose end removes the wrapper and calls onDismiss. Subclasses supply only the wrapper's layout
 * params. dismiss does nothing until show's pre-draw block has created the exit animator.
 */
package app.tooltip2

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.addListener
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.core.view.doOnPreDraw
import app.tooltip.attachTooltip
import options.TooltipOptions
import popup.TooltipPresenter
import app.tooltip.getOrGenerateId
import app.tooltip.removeFromParent
import com.galrelor.android.tooltip.cutout.TooltipParentLayout
import java.lang.ref.WeakReference
import ui.touch.OutsideTouchDetector

abstract class BaseTooltipPresenter(val parent: ViewGroup) : TooltipPresenter {
    open val blocking: Boolean = false
    override var cancelOnTouchOutside: Boolean = false
    override var onDismiss: () -> Unit = NoOpAction
    open val onShown: () -> Unit = NoOpDismissAction
    /**
     * When this reference is empty or cleared, removeTooltip only calls onDismiss.
     */
    private var tooltipRef: WeakReference<ViewGroup>? = null
    private var tooltipId: Int = View.NO_ID
    private var enterAnimator: Animator? = null
    private var exitAnimator: Animator? = null

    abstract fun generateLayoutParams(viewGroup: ViewGroup): ViewGroup.LayoutParams

    override fun show(tooltip: View, anchor: View, options: TooltipOptions) {
        // The id is fixed here so removeTooltip can later find the tooltip inside the wrapper and
        // detach it.
        tooltipId = tooltip.getOrGenerateId()
        // Pre Draw
        anchor.doOnPreDraw {
            val arrowedContent = newTooltipLayout(options)
                .applyAlignment(anchor, options)
                .attachTooltip(tooltip, options)

            val layoutParams = generateLayoutParams(parent)

            tooltipRef = WeakReference(arrowedContent)
            enterAnimator = AnimatorSet().apply {
                // Each wrapper child gets its own animation, and only the first also receives the
                // wrapper. For children [a, b] this calls enterAnimation(wrapper, a) and
                // enterAnimation(null, b).
                playTogether(arrowedContent.children.mapIndexed { index, view ->
                    options.enterAnimation(if (index == 0) arrowedContent else null, view)
                }.toList())
            }

            // The exit animations are built up front the same way, so dismiss only has to start
            // them.
            exitAnimator = AnimatorSet().apply {
                playTogether(arrowedContent.children.mapIndexed { index, view ->
                    options.exitAnimation(
                        if (index == 0) arrowedContent else null,
                        view
                    )
                }.toList())
            }

            parent.addView(arrowedContent, layoutParams)

            val animator = enterAnimator

            if (animator != null) {
                animator
                    .addListener(onEnd = {
                        arrowedContent.setTouchListener(tooltip)
                    })
                animator.start()
            } else {
                arrowedContent.setTouchListener(tooltip)
            }

            this.onShown()

            return@doOnPreDraw
        }
    }

    open fun dismiss() {
        val exitAnimator = exitAnimator
        val enterAnimator = enterAnimator
        // Clearing the field makes a second dismiss do nothing, while the local copy still plays.
        this.exitAnimator = null

        // On Android, cancelling an unfinished animator also fires its end listener, so the touch
        // listener is still installed.
        enterAnimator?.cancel()
        exitAnimator?.let {
            it.addListener(
                onEnd = {
                    removeTooltip()
                }
            )
            it.start()
        }
    }

    override fun findTooltipByTag(tag: String): View? {
        return parent.findViewWithTag(tag)
    }

    private fun removeTooltip() {
        // If the wrapper is still reachable, onDismiss runs first. The tooltip is then detached
        // from the wrapper, and the wrapper is removed from the parent.
        tooltipRef?.get()?.let { view ->
            this.onDismiss()
            tooltipRef?.clear()
            val contentView = view.findViewById<View>(tooltipId)
            contentView.removeFromParent()
            parent.removeView(view)
        } ?: this.onDismiss()
    }

    private fun ViewGroup.setTouchListener(arrowedContent: View) = setOnTouchListener { _, event ->
        handleOutsideTouch(
            arrowedContent,
            event
        )
    }


    private fun handleOutsideTouch(arrowedContent: View, motionEvent: MotionEvent): Boolean {
        OutsideTouchDetector.handleOutsideTouch(
            arrowedContent,
            motionEvent,
            cancelOnTouchOutside,
            ::dismiss
        )
        // The event is reported as consumed when blocking is false and passed on when it is true.
        return !blocking
    }

    private fun TooltipParentLayout.applyAlignment(
        anchor: View,
        options: TooltipOptions
    ): TooltipParentLayout {
        // A wrapper not yet laid out gets its reference rectangle on its next layout instead.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val referenceRect = Rect()
            // An anchor at (40, 300) in the parent that is fully visible at 100x50 yields (0, 0,
            // 100, 50), shifted to (40, 300, 140, 350). The anchor must be a descendant of parent,
            // or Android throws.
            anchor.getLocalVisibleRect(referenceRect)
            this@BaseTooltipPresenter.parent.offsetDescendantRectToMyCoords(anchor, referenceRect)

            addReferenceRect(referenceRect)
        } else {
            doOnNextLayout {
                val referenceRect = Rect()
                anchor.getLocalVisibleRect(referenceRect)
                this@BaseTooltipPresenter.parent.offsetDescendantRectToMyCoords(anchor, referenceRect)

                (it as TooltipParentLayout).addReferenceRect(referenceRect)
            }
        }

        // Children may draw outside their bounds and into the padding set below.
        this.clipToPadding = false
        this.clipChildren = false
        this.setPadding(options.padding.left, options.padding.top, options.padding.right, options.padding.bottom)
        return this
    }

    private fun newTooltipLayout(options: TooltipOptions): TooltipParentLayout {
        options.arrowProperties
        return TooltipParentLayout(parent.context)
    }
}

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}

private object NoOpDismissAction : () -> Unit {
    override fun invoke() {}
}
