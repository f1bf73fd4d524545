/*
 * Maps appointment query params into a SearchRequest, turning date kinds into sort expressions and
 * page numbers into offsets.
 */
package app.query3

import app.appointment.DateKind
import app.search.SearchRequest
import appointment.params.GetAppointmentsParam
import org.threeten.bp.format.DateTimeFormatter

fun DateKind.toSortOrder(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        // The only date kind maps to an SQL datetime expression on end_date_time.
        DateKind.DATE -> "datetime(end_date_time)"
    } to isAscending
}

/**
 * The offset is page times pageSize, so page 3 with size 20 starts at 60; each sort pair's flag is
 * passed through unchanged.
 */
fun GetAppointmentsParam.toSearchRequest(): SearchRequest {
    return SearchRequest(
        onlyActive,
        fromEndDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        beforeFromEndDate,
        sortBy.map { (kind, isDesc) -> kind.toSortOrder(isDesc) },
        page * pageSize,
        pageSize
    )
}
