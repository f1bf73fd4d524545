/*
 * Turns customer appointment query params into request params for the appointment search, and maps
 * a date kind plus direction to a SortBy.
 */
package booking.mapper

import app.appointment.DateKind
import app.appointments.query.AppointmentQueryParams
import appointment.params.GetCustomerAppointmentsParam
import com.galrelor.brandedapp.core.data.remote.SortBy
import kotlin.math.max
import kotlin.math.min
import org.threeten.bp.format.DateTimeFormatter

fun GetCustomerAppointmentsParam.toSearchRequest(): AppointmentQueryParams {
        // Only the first sort order is used; with none, sortBy stays null.
        val kindAndOrder = delegateParam.sortOrders.firstOrNull()
        val sortBy = kindAndOrder?.let { (kind, isAscending) -> kind.toSortBy(isAscending) }

        val limit = delegateParam.limit
        // The delegate's page index counts from zero and the request counts from one, so index 0
        // becomes page 1.
        val page = delegateParam.pageIndex + 1
        // Clamped to 1..20: a size of 50 becomes 20, and 0 becomes 1.
        val pageSize = max(min(delegateParam.pageSize, 20), 1)

        // The single date fills exactly one of startDate and endDate, chosen by isEndDate, and the
        // other stays null.
        val startDate: String? = when (delegateParam.isEndDate) {
            true -> null
            false -> delegateParam.date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }

        val endDate: String? = when (delegateParam.isEndDate) {
            true -> delegateParam.date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            false -> null
        }

        // 0 maps to "ascending"; any other value, including null when there is no sort order,
        // gives "descending".
        val sortDirection = when (sortBy?.sortDirection) {
            0 -> "ascending"
            else -> "descending"
        }

        return AppointmentQueryParams(limit = limit,
                futureAppointments = true,
                skipUnassignedProfessionals = false,
                includeCanceledSessions = true,
                startDate = startDate,
                endDate = endDate,
                sortDirection,
                sortField = sortBy?.sortBy,
                page = page,
                pageSize = pageSize)
    }

/**
 * Ascending order maps to sort direction 0, descending to 1.
 */
fun DateKind.toSortBy(isAscending: Boolean): SortBy {
        val direction = if (isAscending) 0 else 1
        return when (this) {
                DateKind.DATE -> SortBy("StartDateTime", direction)
        }
}
