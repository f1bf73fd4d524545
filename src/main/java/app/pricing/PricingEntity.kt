package app.pricing

/**
 * A cached row joined with its related rows, identified by the key of its main row.
 */
interface PricingEntity {
    fun getEntityId(): Long
}
