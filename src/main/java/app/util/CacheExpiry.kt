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
fun List<PricingEntityBase>.isStale(by: Long, desiredUnit: TimeUnit): Boolean =
    any { it.isExpired(by, desiredUnit) }

/**
 * True once the entity is older than the given time.
 */
fun PricingEntityBase.isStale(by: Long, desiredUnit: TimeUnit): Boolean = isExpired(by, desiredUnit)
