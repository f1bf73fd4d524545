package animation

import android.animation.AnimatorSet
import android.view.View

/**
 * Plays the animators of all view groups together, each group using its own start delay
 */
fun AnimatorSet.playTogetherInGroups(groupDelayAnimation: GroupDelayAnimation, vararg views: List<View>) {
    // Each vararg list is one group needing its own delay; extra delays go unused.
    if (groupDelayAnimation.groupDelays.size < views.size) {
        throw IllegalArgumentException("Animation only allows for ${groupDelayAnimation.groupDelays.size} group(s) but " +
                "there are ${views.size} groups(s).")
    }

    val animations = views.mapIndexed { groupIndex, grouping ->
        grouping.map {
            it.createGroupAnimator(groupDelayAnimation, groupIndex)
        }
    }

    // Everything starts together; staggering comes only from per-animator start delays.
    this.playTogether(animations.flatten())
}
