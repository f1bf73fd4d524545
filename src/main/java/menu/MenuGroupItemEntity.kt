package menu

/**
 * Represents an service/action for a menu group
 */
data class MenuGroupItemEntity(
        val serviceId: Int = 0,
        val menuActionType: String? = null,
        val id: Int = 0,
        val name: String? = null,
        val position: Long = 0,
        val groupId: Int = 0
)
