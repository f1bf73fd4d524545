/*
 * Pairs a location id with its last-accessed Long value.
 */
package app.cache3

import app.entity.PricingEntityBase

data class CachedLocationAccess(
    val locationId: Long,
    val lastAccessed: Long
): PricingEntityBase() {
    companion object
}
