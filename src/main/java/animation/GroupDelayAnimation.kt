package animation

/**
 * Describes a group delay animation.
 *
 * @param id The animator resource id.
 * @param groupDelays The start delay of each group.
 */
open class GroupDelayAnimation(val id: Int, val groupDelays: LongArray)
