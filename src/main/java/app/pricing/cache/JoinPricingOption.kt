/*
 * Pairs a cached pricing option with its parent category as one PricingEntity. Equality and
 * hashing cover both parts, while the entity id comes from the option alone.
 */
package app.pricing.cache

import app.pricing.PricingEntity

class JoinPricingOption(
    val pricingOption: CachedPricingOption,
    val parentCategory: CachedPricingOptionCategory
) : PricingEntity {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinPricingOption) return false

        // Relies on the field-by-field equals of both cached classes, so any difference in the
        // option or in its category makes two joins unequal.
        if (pricingOption != other.pricingOption) return false
        if (parentCategory != other.parentCategory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pricingOption.hashCode()
        result = 31 * result + parentCategory.hashCode()
        return result
    }

    override fun toString(): String {
        return "JoinPricingOption(pricingOption=$pricingOption, parentCategory=$parentCategory)"
    }

    // Delegates to the pricing option's id
    override fun getEntityId(): Long =
        pricingOption.id

}
