package app.util.range

/**
 * A range of values of type `Int`.
 */
class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    companion object {
        /**
         * An empty range of values of type Int.
         */
        val EMPTY: IntRange = IntRange(1, 0)
    }

    /**
     * The end of this range.
     */
    val endInclusive: Int get() = last

    /**
     * The start of this range.
     */
    val start: Int get() = first

    /**
     * Checks if the specified [value] belongs to this range.
     */
    operator fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal regardless of their bounds, so 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)
    /**
     * All empty ranges share -1, so ranges that are equal also hash alike.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)
    override fun toString(): String = "$first..$last"
}
