package app.entity

/**
 * Base of the cached entities: timestamp holds when the row was created, in epoch milliseconds,
 * and is stored in each table's timestamp column.
 */
abstract class PricingEntityBase {
    var timestamp: Long = System.currentTimeMillis()
}
