/*
 * Combines the first available location with aggregated menu item type settings into one
 * LocationWithMenuItems.
 */
package app.more

import app.location.menu.LocationWithMenuItems
import app.locations2.GetFirstLocation
import usecase.UseCase

class GetLocationAndMenuItems(
    private val getMenuItems: MenuItemsFetcher,
    private val getFirstLocation: GetFirstLocation
) : UseCase<Unit, LocationWithMenuItems> {

    /**
     * Arguments run in order: a null location throws IllegalStateException before menu items are
     * ever requested.
     */
    private suspend fun executeInternal() = LocationWithMenuItems(
        checkNotNull(getFirstLocation()) { "No location was available" },
        getMenuItems.execute()
    )

    override suspend fun invoke(param: Unit?) = executeInternal()
}
