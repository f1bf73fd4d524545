package xc

/**
 * The location a lookup is for; skipCaching asks for fresh data from the server.
 */
data class LocationParam(
    val locationId: Long,
    val skipCaching: Boolean = false
)
