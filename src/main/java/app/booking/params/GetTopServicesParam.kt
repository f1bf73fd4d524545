/*
 * Holds the location id and result limit for a top-services query.
 */
package app.booking.params

data class GetTopServicesParam(
    val locationId: Long,
    val limit: Int
)
