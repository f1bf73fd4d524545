package app.entity

/**
 * Base of the cached rows. timestamp is when the row was cached: now for a new object, the stored
 * value for one read back from the database. Cache expiry checks compare against it.
 */
abstract class PricingEntityBase {
    var timestamp: Long = System.currentTimeMillis()
}
