package animation

import com.galrelor.branded.suekolves1.R

/**
 * Describes the shimmer group delay animation.
 */
object ShimmerGroupDelayAnimation :
    GroupDelayAnimation(R.animator.shimmer_loading, longArrayOf(0, 250, 500, 750, 1000))
