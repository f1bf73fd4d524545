package app.location.model

import time.DayOfWeek
import time.TimeOfDay

/**
 * Open and close times are each nullable, independently of each other.
 */
data class HourOfOperationEntity(
    val dayOfWeek: DayOfWeek,
    val openTime: TimeOfDay?,
    val closeTime: TimeOfDay?,
)
