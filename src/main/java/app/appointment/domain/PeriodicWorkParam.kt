/*
 * Holds the repeat interval and flex window for periodic work. By default it repeats every 4 hours
 * with a 2-hour flex, since the flex unit copies the interval unit.
 */
package app.appointment.domain

import java.util.concurrent.TimeUnit

data class PeriodicWorkParam(
    val interval: Long = 4,
    val intervalUnit: TimeUnit = DEFAULT_INTERVAL_UNIT,

    val flexInterval: Long = 2,
    val flexIntervalUnit: TimeUnit = DEFAULT_FLEX_UNIT
) {
    companion object {
        private val DEFAULT_INTERVAL_UNIT = TimeUnit.HOURS
        private val DEFAULT_FLEX_UNIT = DEFAULT_INTERVAL_UNIT
    }
}
