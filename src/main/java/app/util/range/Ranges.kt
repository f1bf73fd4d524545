package app.util.range

/**
 * Ensures that this value is not less than the [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Returns a progression that decreases by one from this value to the specified [to] value.
 *
 * The resulting progression is empty if `this < to`.
 */
infix fun Int.downTo(to: Int): IntProgression {
    // For example, 5 downTo 3 yields 5, 4, 3, while 3 downTo 5 is empty.
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted range is rejected before clamping. If the minimum equals the maximum, that value
    // is returned.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns a progression with the step of the specified [step] value.
 */
infix fun IntProgression.step(step: Int): IntProgression {
    // The step argument must be positive, because direction comes from the sign of the receiver's
    // own step.
    ProgressionBase.checkStepIsPositive(step > 0, step)
    // Keeps the original direction, so (10 downTo 1) step 3 gives 10, 7, 4, 1.
    return IntProgression.fromClosedRange(this.first, this.last, if (this.step > 0) step else -step)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * The returned range is empty if [to] is less than or equal to `this` value.
 */
operator fun Int.rangeUntil(to: Int): IntRange {
    // Computing to - 1 would overflow at Int.MIN_VALUE, so that case returns EMPTY. For example, 3
    // rangeUntil 6 is 3..5.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}
