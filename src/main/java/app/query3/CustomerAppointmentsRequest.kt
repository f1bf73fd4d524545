package app.query3

import app.appointments.query.AppointmentQueryParams
import appointment.params.GetCustomerAppointmentsParam
import org.threeten.bp.format.DateTimeFormatter
import kotlin.math.max
import kotlin.math.min

/**
 * The customer appointments request: the zero-based page becomes the API's one-based pageNumber,
 * the page size is kept within 1..20, and the reference date is sent as the upper start bound when
 * looking back (beforeFromEndDate) and as the lower one otherwise. The first sort pair gives the
 * direction; with none the list is sent descending.
 */
fun GetCustomerAppointmentsParam.toSearchRequest(): AppointmentQueryParams {
    val date = delegateParam.fromEndDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    val isAscending = delegateParam.sortBy.firstOrNull()?.second
    return AppointmentQueryParams(
        onlyActive = delegateParam.onlyActive,
        includeDependentAppointments = true,
        onlyClasses = false,
        excludeEnrollmentAppointments = true,
        fromStartDate = if (delegateParam.beforeFromEndDate) null else date,
        toStartDate = if (delegateParam.beforeFromEndDate) date else null,
        sortDirection = if (isAscending == true) "ascending" else "descending",
        sortBy = isAscending?.let { "StartDateTime" },
        page = delegateParam.page + 1,
        count = max(min(delegateParam.pageSize, 20), 1)
    )
}
