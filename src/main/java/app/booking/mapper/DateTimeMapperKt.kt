package app.booking.mapper

import appointments2.YearHeaderView
import xk.k_2

/**
 * date is in epoch seconds, not milliseconds.
 */
fun k_2.toDateTimeModel(): YearHeaderView =
    YearHeaderView(
        date = this.toEpochSecond(),
        dateText = this.C().toString()
    )
