/*
 * Exposes the package's single-Int functions of the same names as extensions on Int.
 */
package app.tooltip

internal fun Int.toLayoutGravity() = toLayoutGravity(this)

internal fun Int.positionOf() = positionOf(this)

internal val Int.isFillHorizontal get() = isFillHorizontal(this)

internal val Int.isFillVertical get() = isFillVertical(this)
