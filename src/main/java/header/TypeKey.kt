/*
 * A Koin qualifier that identifies a class by its full name, computed once. It equals only another
 * TypeKey with the same name, and it prints as q:'name'.
 */
package header

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

class TypeKey(private val type: KClass<*>): Qualifier {

    private val typeName = type.getFullName()

    override val value get() = typeName
    override fun hashCode() = value.hashCode()
    override fun toString() = "q:'$value'"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TypeKey

        if (value != other.value) return false

        return true
    }

}
