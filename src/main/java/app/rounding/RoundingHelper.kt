/*
 * Rounds Double and Float to Int half up via Math.round, so 2.5 gives 3 and -2.5 gives -2. NaN
 * throws IllegalArgumentException. Doubles outside the Int range are clamped first.
 */
package app.rounding

internal open class RoundingHelper {
    companion object {
        public fun Double.roundToInt(): Int {
            if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return when {
                this > Int.MAX_VALUE -> Int.MAX_VALUE
                this < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(this).toInt()
            }
        }

        public fun Float.roundToInt(): Int {
            if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(this)
        }
    }
}
