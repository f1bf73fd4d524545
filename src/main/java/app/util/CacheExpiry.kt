package app.util

import app.entity.PricingEntityBase
import java.util.concurrent.TimeUnit

/**
 * True once more than the given time has passed since the entity's timestamp.
 */
fun PricingEntityBase.isExpired(duration: Long, unit: TimeUnit): Boolean =
    System.currentTimeMillis() - timestamp > unit.toMillis(duration)

/**
 * True when any cached entity in the list has expired.
 */
fun List<PricingEntityBase>.isStale(duration: Long, unit: TimeUnit): Boolean =
    any { it.isExpired(duration, unit) }
