package menu

/**
 * Represents a Menu Group composed of services/actions
 */
data class MenuGroupEntity(
        val id: Int,
        val name: String,
        val title: String?,
        val position: Long,
        val description: String?,
        val iconType: String?,
        val sectionId: String,
        var pathSegments: String = "",
        var menuGroupItems: List<MenuGroupItemEntity> = emptyList()
)
