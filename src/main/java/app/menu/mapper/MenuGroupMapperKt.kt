/*
 * Copies a navigation item's fields one to one into a menu group entity; no menu items are set
 * here.
 */
package app.menu.mapper

import app.navigation.NavigationItem
import menu.MenuGroupEntity

fun NavigationItem.toMenuGroupModel(): MenuGroupEntity {
    return MenuGroupEntity(
        id = this.id,
        name = name,
        title = title,
        position = position,
        description = description,
        iconType = iconType,
        sectionId = sectionId,
        pathSegments = pathSegments
    )
}
