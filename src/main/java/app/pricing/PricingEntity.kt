package app.pricing

/**
 * A cached row joined with its related rows; the entity id is the cache key of its main row.
 */
interface PricingEntity {
    fun getEntityId(): Long
}
