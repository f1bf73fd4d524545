package animation

import android.animation.Animator
import android.view.View
import androidx.vectordrawable.graphics.drawable.AnimatorInflaterCompat

/**
 * Loads the animator of [animation] for this view, delayed by the start delay of the group at [groupIndex].
 */
fun View.createGroupAnimator(animation: GroupDelayAnimation, groupIndex: Int): Animator {
    // Checked here to give a clearer message than an array index error.
    if (groupIndex < 0 || groupIndex >= animation.groupDelays.size) {
        throw IllegalArgumentException("groupIndex: $groupIndex is out of range of groupDelays: ${animation.groupDelays.size}")
    }

    val shimmer = AnimatorInflaterCompat.loadAnimator(context, animation.id)
    shimmer.setTarget(this)
    // For ShimmerGroupDelayAnimation, group 2 waits 500 ms after the set starts.
    shimmer.startDelay = animation.groupDelays[groupIndex]

    return shimmer
}
