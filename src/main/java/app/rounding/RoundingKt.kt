package app.rounding

/**
 * Rounds to the nearest Int; NaN throws, out-of-range values are clamped.
 */
public fun Double.roundToInt(): Int = RoundingHelper.run { roundToInt() }

/**
 * Same rules as the Double overload.
 */
public fun Float.roundToInt(): Int = RoundingHelper.run { roundToInt() }
