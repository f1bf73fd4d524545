package cachetime

import app.entity.PricingEntityBase
import app.util.isExpired
import java.util.concurrent.TimeUnit
import pricing.PricingOptionEntity

/**
 * Expiry checks of cached rows: a row expires once it is older than the given time, a page once
 * any of its rows has.
 */
object CacheTimeChecks {
    fun isExpired(entity: PricingEntityBase, duration: Long, unit: TimeUnit): Boolean = entity.isExpired(duration, unit)

    fun areExpired(entities: List<PricingEntityBase>, duration: Long, unit: TimeUnit): Boolean =
        entities.any { isExpired(it, duration, unit) }

    @JvmName("arePricingOptionsExpired")
    fun areExpired(entities: List<PricingOptionEntity>, duration: Long, unit: TimeUnit): Boolean =
        areExpired(entities.map { it.option }, duration, unit)
}
