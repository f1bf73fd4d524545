/*
 * Holds a single-location flag with the first location's id and account name.
 */
package app.location3

data class LocationMode(
    val isSingleLocation: Boolean,
    val firstLocationId: Long,
    val firstLocationAccountName: String
)
