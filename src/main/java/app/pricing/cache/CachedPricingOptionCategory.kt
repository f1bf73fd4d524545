/*
 * Holds a cached pricing option category for a location, with its id, name and ordering position.
 * Equality covers all four fields, and toString lists them.
 */
package app.pricing.cache

import app.entity.PricingEntityBase

class CachedPricingOptionCategory(
    val id: Long,
    val locationId: Long,
    val name: String,
    val position: Long
) : PricingEntityBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedPricingOptionCategory) return false

        if (id != other.id) return false
        if (locationId != other.locationId) return false
        if (name != other.name) return false
        if (position != other.position) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, in the same order, with multiplier 31,
     * so equal categories hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedPricingOptionCategory(id=$id, locationId=$locationId, name=$name, position=$position)"
    }

    internal companion object
}
