/*
 * Pairs an element with its position. Ordering uses index alone, while equality and hashing use
 * element alone.
 */
package app.common.section

class SectionIndex<out T>(
    val index: Int,
    val element: T
) : Comparable<SectionIndex<*>> {

    override fun compareTo(other: SectionIndex<*>): Int {
        return index.compareTo(other.index)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != SectionIndex::class.java) return false

        other as SectionIndex<*>

        // Two instances with equal elements at different indices are equal, yet compareTo returns
        // nonzero for them.
        if (element != other.element) return false

        return true
    }

    override fun hashCode(): Int {
        return element?.hashCode() ?: 0
    }

}
