package app.datetime

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

// Whether this date-time falls on the current date, or on the day after it.
fun ZonedDateTime.isToday(): Boolean = LocalDate.now() == this.toLocalDate()
fun ZonedDateTime.isTomorrow(): Boolean = LocalDate.now().plusDays(1L) == this.toLocalDate()
