/*
 * Bundles an account name with optional service and staff ids and a staff-selection flag.
 */
package appointment.params

data class BookServiceUrlParam(
    val accountName: String,
    val serviceId: Long? = null,
    val staffId: Long? = null,
    val selectStaff: Boolean = false
)
