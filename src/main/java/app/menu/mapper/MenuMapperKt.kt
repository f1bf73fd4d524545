package app.menu.mapper

import com.galrelor.brandedapp.feature.common.data.remote.MenuGroup
import com.galrelor.brandedapp.feature.common.data.remote.MenuGroupItem
import menu.MenuGroupEntity
import menu.MenuGroupItemEntity

/**
 * The group id is handed to each item as groupItemOwnerId, which links items back to their group.
 */
fun MenuGroup.toMenuGroupFromRemote(): MenuGroupEntity {
    return MenuGroupEntity(
        menuGroupId = id,
        name = name,
        title = title,
        position = position,
        description = description,
        iconType = iconType,
        sectionId = sectionId,
        menuItems = menuGroupItems.toMenuItems(groupId = id)
    )
}

fun List<MenuGroupItem>.toMenuItems(groupId: Int): List<MenuGroupItemEntity> {
    return map { it.toMenuItem(groupId) }
}

/**
 * The owner id comes from the caller, not from the remote item; menuActionType is stored as
 * linkType.
 */
fun MenuGroupItem.toMenuItem(groupId: Int): MenuGroupItemEntity {
    return MenuGroupItemEntity(
        iconType = iconType,
        position = position,
        itemId = id,
        name = name,
        linkType = menuActionType,
        groupItemOwnerId = groupId
    )
}
