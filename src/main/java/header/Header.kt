/*
 * A Koin qualifier keyed by a plain string; equality, hashing and toString use only that string,
 * so two Headers with equal values match.
 */
package header

import org.koin.core.qualifier.Qualifier

class Header(override val value: String): Qualifier {
    override fun hashCode() = value.hashCode()
    override fun toString() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Header) return false

        if (value != other.value) return false

        return true
    }
}
