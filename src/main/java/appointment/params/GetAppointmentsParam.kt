package appointment.params

import app.cache2.CacheMode
import app.appointment.DateKind
import org.threeten.bp.ZonedDateTime

/**
 * Defaults to 20 items per page and CacheMode.Caching; each sortBy entry pairs a DateKind with a
 * flag.
 */
data class GetAppointmentsParam(
    val page: Int,
    val pageSize: Int = 20,
    val onlyActive: Boolean,
    val fromEndDate: ZonedDateTime,
    val beforeFromEndDate: Boolean,
    val sortBy: List<Pair<DateKind, Boolean>>,
    val source: CacheMode = CacheMode.Caching
) {
    companion object
}
