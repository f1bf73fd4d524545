/*
 * Swaps two views around an animation: fadingIn becomes visible when it starts, and fadingOut is
 * hidden when it ends. fadingOut's alpha is then reset to 1, so it appears fully opaque if shown
 * again.
 */
package com.galrelor.brandedapp.feature.book

import android.animation.Animator
import android.view.View

class FadeAnimatorListener(
        private val fadingOut: View,
        private val fadingIn: View
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        fadingOut.visibility = View.GONE
        fadingOut.alpha = 1.0f
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        fadingIn.visibility = View.VISIBLE
    }
}
