/*
 * Builds a navigation item from a menu group and a location account supplied by the caller.
 */
package mapper.location

import app.navigation.NavigationItem
import menu.MenuGroupEntity

fun MenuGroupEntity.toLocationAppointment(locationAccount: String): NavigationItem = NavigationItem(
    id = id,
    name = name,
    title = title,
    position = position,
    description = description,
    iconType = iconType?: "",
    sectionId = sectionId,
    pathSegments = this.pathSegments.toString(),
    locationAccount = locationAccount
)
