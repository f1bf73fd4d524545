/*
 * Pairs a customer id with the list query built by toCustomerAppointments.
 */
package appointment.params

data class GetCustomerAppointmentsParam(
    val customerId: String,
    val delegateParam: GetAppointmentsParam
)
