/*
 * Declares loading menu group entities by cache mode and API query.
 */
package app.menu.source

import app.cache2.CacheMode
import app.query2.ApiQuery
import menu.MenuGroupEntity

interface MenuGroupsProvider {
    fun loadMenuGroups(source: CacheMode, menuGroupsRequest: ApiQuery): List<MenuGroupEntity>
}
