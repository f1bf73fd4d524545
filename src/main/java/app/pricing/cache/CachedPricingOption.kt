/*
 * Holds one cached pricing option for a location: its price bounds as strings, its duration bounds
 * as integers, its category id and its ordering position. Equality and hashing both cover all
 * fifteen fields, so two instances with the same contents compare equal and share a hash. toString
 * lists every field.
 */
package app.pricing.cache

import app.entity.PricingEntityBase

class CachedPricingOption(
    val id: Long,
    val locationId: Long,
    val name: String,
    val description: String,
    val price: String,
    val minimumPrice: String,
    val maximumPrice: String,
    val currencyCode: String,
    val duration: Int,
    val minimumDuration: Int,
    val maximumDuration: Int,
    val categoryId: Long,
    val bookableOnline: Boolean,
    val position: Long,
    val menuActionType: String?
) : PricingEntityBase() {

    /**
     * Compares every field in declaration order and returns false at the first mismatch. Prices
     * compare as text, so "10.0" and "10.00" count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedPricingOption) return false

        if (id != other.id) return false
        if (locationId != other.locationId) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (price != other.price) return false
        if (minimumPrice != other.minimumPrice) return false
        if (maximumPrice != other.maximumPrice) return false
        if (currencyCode != other.currencyCode) return false
        if (duration != other.duration) return false
        if (minimumDuration != other.minimumDuration) return false
        if (maximumDuration != other.maximumDuration) return false
        if (categoryId != other.categoryId) return false
        if (bookableOnline != other.bookableOnline) return false
        if (position != other.position) return false
        if (menuActionType != other.menuActionType) return false

        return true
    }

    /**
     * Folds each field into the running result with multiplier 31, in the same order that equals
     * checks them, so equal options always get equal hashes. Int fields are added directly,
     * without calling hashCode.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + minimumPrice.hashCode()
        result = 31 * result + maximumPrice.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + duration
        result = 31 * result + minimumDuration
        result = 31 * result + maximumDuration
        result = 31 * result + categoryId.hashCode()
        // The Boolean contributes 1 for true and 0 for false.
        result = 31 * result + (if (bookableOnline) 1 else 0)
        result = 31 * result + position.hashCode()
        // A null menuActionType contributes 0, which agrees with equals treating two nulls as
        // equal.
        result = 31 * result + (menuActionType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CachedPricingOption(id=$id, locationId=$locationId, name=$name, description=$description, price=$price, minimumPrice=$minimumPrice, maximumPrice=$maximumPrice, currencyCode=$currencyCode, duration=$duration, minimumDuration=$minimumDuration, maximumDuration=$maximumDuration, categoryId=$categoryId, bookableOnline=$bookableOnline, position=$position, menuActionType=$menuActionType)"
    }

    /**
     * Lets extension members be declared on CachedPricingOption.Companion inside this module.
     */
    internal companion object
}
