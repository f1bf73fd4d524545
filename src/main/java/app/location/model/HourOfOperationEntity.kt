/*
 * Opening and closing times for one weekday; either time may be null.
 */
package app.location.model

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime

data class HourOfOperationEntity(
    val dayOfWeek: DayOfWeek,
    val openTime: LocalTime?,
    val closeTime: LocalTime?,
)
