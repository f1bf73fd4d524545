package app.util

import app.entity.PricingEntityBase
import java.util.concurrent.TimeUnit

/**
 * True when any cached row in the list is older than the given time.
 */
fun List<PricingEntityBase>.isExpired(duration: Long, unit: TimeUnit): Boolean =
    any { it.isExpired(duration, unit) }
