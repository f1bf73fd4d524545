package entity

/**
 * A cached location group (the brand or one of its locations) at its place in the list, [rank].
 */
data class LocationGroupEntity(
    val uuid: String,
    val name: String,
    val logoUrl: String?,
    val description: String?,
    val rank: Int
)
