/*
 * Derives appointment params: a customer-scoped wrapper, or a zero-based page from skip/top
 * offsets.
 */
package appointment.params

fun GetAppointmentsParam.toCustomerAppointments(customerId: String): GetCustomerAppointmentsParam {
    return GetCustomerAppointmentsParam(customerId, this)
}

fun GetAppointmentsParam.paginate(skip: Int, top: Int): GetAppointmentsParam {
    // skip 40, top 20 gives 60/20-1 = 2; top must be nonzero.
    val page = (skip + top) / top - 1
    return copy(page = page, pageSize = top)
}
