package app.util.range

/**
 * A progression of values of type `Int`: from [first] towards the end in whole [step]s; [last] is
 * the last value reached, so 1, 8 by 3 ends at 7.
 */
open class IntProgression internal constructor(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Int = start

    val last: Int = lastElement(start, endInclusive, step)

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    companion object {
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
                IntProgression(rangeStart, rangeEnd, step)

        private fun mod(a: Int, b: Int): Int {
            val mod = a % b
            return if (mod >= 0) mod else mod + b
        }

        // Differences are taken modulo the step, so start and end far apart don't overflow.
        private fun lastElement(start: Int, end: Int, step: Int): Int = when {
            step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
            else -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
        }
    }
}
