package treatment

import app.pricing.cache.JoinPricingOption
import app.util.isStale
import java.util.concurrent.TimeUnit

/**
 * True when any cached pricing option in the list is older than the given time.
 */
internal fun List<JoinPricingOption>.isExpired(duration: Long, unit: TimeUnit): Boolean =
    map { it.pricingOption }.isStale(duration, unit)
