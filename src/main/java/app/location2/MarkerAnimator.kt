/*
 * Animates a map marker's icon scale between normal size and one and a half times that size. grow
 * and shrink each cancel the running animator before starting a new one and store the new animator
 * back in the field. That way only one animation writes the marker icon at a time. By default
 * growing overshoots and shrinking bounces.
 */
package app.location2

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import app.glide.toScaledBitmap
import com.google.android.gms.maps.model.Marker

class MarkerAnimator(
    val marker: Marker,
    private var animator: ValueAnimator = ValueAnimator()
) {

    companion object {
        /**
         * A tension of 4 makes the grow animation pass 1.5 noticeably before it settles back.
         */
        private val overshootInterpolator = OvershootInterpolator(4f)
        private val bounceInterpolator = BounceInterpolator()
    }

    /**
     * The animator starts on creation. Every frame rescales the icon by the animated factor and
     * hands the bitmap to marker.setIcon.
     */
    private fun createAnimator(
        marker: Marker,
        icon: Drawable,
        sizeFrom: Float,
        sizeTo: Float,
        interpolator: Interpolator
    ) = ValueAnimator.ofFloat(sizeFrom, sizeTo).apply {
        this.interpolator = interpolator

        addUpdateListener {
            applyIconTint(marker, icon, it)
        }

        start()
    }

    private fun applyIconTint(
        marker: Marker,
        icon: Drawable,
        animation: ValueAnimator
    ) {
        // Each frame builds a fresh bitmap at the animated factor. For example, halfway through a
        // linear grow the icon is drawn at 1.25.
        marker.setIcon(
            icon.toScaledBitmap(animation.animatedValue as Float)
        )
    }

    private fun createGrowAnimator(
        marker: Marker,
        icon: Drawable,
        interpolator: Interpolator
    ) = createAnimator(
        marker,
        icon,
        1f,
        1.5f,
        interpolator
    )

    private fun createShrinkAnimator(
        marker: Marker,
        icon: Drawable,
        interpolator: Interpolator
    ) = createAnimator(
        marker,
        icon,
        1.5f,
        1f,
        interpolator
    )

    fun grow(
        icon: Drawable,
        interpolator: Interpolator = overshootInterpolator
    ) {
        // Cancelling first stops a half-finished shrink from overwriting frames of the new grow.
        animator.cancel()
        animator = createGrowAnimator(marker, icon, interpolator)
    }

    fun shrink(
        icon: Drawable,
        interpolator: Interpolator = bounceInterpolator
    ) {
        animator.cancel()
        animator = createShrinkAnimator(marker, icon, interpolator)
    }
}
