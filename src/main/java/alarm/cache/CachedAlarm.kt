/*
 * Holds one cached alarm: three domain ids, a millisecond instant and an integer state.
 */
package alarm.cache

import app.entity.PricingEntityBase

data class CachedAlarm(
    val domainId: Long,
    val domainTypeId: Long,
    val domainSubTypeId: Long,
    val instantMs: Long,
    val state: Int
) : PricingEntityBase() {
    companion object
}
