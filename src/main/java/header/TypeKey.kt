package header

class TypeKey(private val type: ig.b_2<*>): HeaderValue {

    /**
     * Computed once here. Equality and hashing use only this name, never type itself.
     */
    private val typeName = uk.a_2.a(type)

    override fun getValue() = typeName
    override fun hashCode() = getValue().hashCode()
    override fun toString() = "q:'${getValue()}'"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TypeKey

        if (getValue() != other.getValue()) return false

        return true
    }

}
