package app.util.range

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement: Int = last
    /**
     * An empty progression starts with hasNext false, so the first nextInt throws.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality relies on last being reachable from first in whole steps. For
        // example, first 1, last 7, step 3 yields 1, 4, 7.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
