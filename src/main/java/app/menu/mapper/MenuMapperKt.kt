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
        id = Id,
        name = Name,
        title = Title,
        position = Position,
        description = Description,
        iconType = IconType,
        sectionId = SectionId,
        menuGroupItems = MenuGroupItems.toMenuItems(groupId = Id)
    )
}

fun List<MenuGroupItem>.toMenuItems(groupId: Int): List<MenuGroupItemEntity> {
    return map { it.toMenuItem(groupId) }
}

/**
 * The owner id comes from the caller, not from the remote item; menuActionType is stored as
 * menuActionType, from the remote MenuActionType.
 */
fun MenuGroupItem.toMenuItem(groupId: Int): MenuGroupItemEntity {
    return MenuGroupItemEntity(
        serviceId = ServiceId,
        position = Position,
        id = Id,
        name = Name,
        menuActionType = MenuActionType,
        groupId = groupId
    )
}
