/*
 * Loads aggregate menu item type settings from MenuItemTypeService, ignoring any parameter.
 */
package app.more

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.menu.data.MenuItemTypeService
import usecase.UseCase

class MenuItemsFetcher(private val menuItemsRepository: MenuItemTypeService) :
    UseCase<Unit, MenuItemTypeSettings> {

    /**
     * The Unit parameter is unused; invoke delegates here, so both entry points make the same
     * service call.
     */
    suspend fun execute(param: Unit? = null): MenuItemTypeSettings =
        menuItemsRepository.getAggregateMenuItemTypesSuspend()

    override suspend fun invoke(param: Unit?): MenuItemTypeSettings = execute(param)

}
