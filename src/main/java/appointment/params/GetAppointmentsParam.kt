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
    /**
     * The list screens' form: useCurrentDate keeps only active appointments, timeReference is the
     * end date compared against, and descending picks the ones ending before it.
     */
    constructor(
        page: Int,
        useCurrentDate: Boolean,
        timeReference: ZonedDateTime,
        descending: Boolean,
        sortOrder: List<Pair<DateKind, Boolean>>
    ) : this(page = page, onlyActive = useCurrentDate, fromEndDate = timeReference, beforeFromEndDate = descending, sortBy = sortOrder)

    companion object
}
