/*
 * Carries a location id with separate staff and service result limits.
 */
package app.booking.params

data class GetBookDataParam(
    val locationId: Long,
    val staffLimit: Int,
    val servicesLimit: Int
)
