/*
 * Builds a year header whose id is the epoch second and whose label is the year as text.
 */
package app.booking.mapper

import appointments2.YearHeaderView
import org.threeten.bp.ZonedDateTime

fun ZonedDateTime.toDateTimeModel(): YearHeaderView =
    YearHeaderView(
        id = this.toEpochSecond(),
        year = this.year.toString()
    )
