package app.staff

/**
 * A staff member (employee) of one location, as the staff list, the top staff and the rebook
 * checks use it.
 */
data class Staff(
    val id: Long,
    val locationId: Long,
    val firstName: String,
    val lastName: String,
    val typeId: Long,
    val photoUrl: String,
    val profileDescription: String,
    val rank: Int,
    val genderId: Long
)
