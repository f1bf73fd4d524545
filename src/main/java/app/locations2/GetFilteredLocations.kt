/*
 * Filters and sorts the full location list by query parameters. getFilteredLocations zips the menu
 * item type settings stream with the all-locations stream and hands each pair of lists to
 * filterAndSort. filterAndSort drops locations whose gift certificate or series flag disagrees
 * with the request, then orders the rest by the chained sort keys. execute turns a null parameter
 * into an error stream instead.
 */
package app.locations2

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.location.LocationRepository
import app.location.model.LocationEntity
import app.menu.data.MenuItemTypeService
import app.query.QueryParams
import io.reactivex.Observable
import usecase.SyncUseCase

/**
 * Get a list of locations matching filter parameter criteria
 */
@Suppress("MemberVisibilityCanBePrivate")
open class GetFilteredLocations(
    private val locationRepository: LocationRepository,
    private val menuItemTypesRepository: MenuItemTypeService):SyncUseCase<QueryParams,Observable<List<LocationEntity>>>
{
    override fun execute(param: QueryParams?): Observable<List<LocationEntity>>
    {
        var response: Observable<List<LocationEntity>>? = null
        if(param != null)
        {
            response = getFilteredLocations(param)
        }
        return response ?: Observable.error<List<LocationEntity>>(IllegalArgumentException())
    }

    fun getFilteredLocations(params: QueryParams): Observable<List<LocationEntity>>
    {
        // zip pairs emissions by order, so each new result waits for a fresh emission from both
        // repositories.
        return Observable.zip(
            menuItemTypesRepository.getAllMenuItemTypes(),
            locationRepository.getAllLocations()
        ) { menuItemTypes: List<MenuItemTypeSettings>, locations: List<LocationEntity> ->
            filterAndSort(
                params,
                menuItemTypes,
                locations
            )
        }
    }

    private fun filterAndSort(
        params: QueryParams,
        menuItemTypes: List<MenuItemTypeSettings>,
        locations: List<LocationEntity>): List<LocationEntity>
    {
        val filteredLocations: MutableList<LocationEntity> = mutableListOf()
        var currentComparator: Comparator<LocationEntity>? = null

        locations.forEach { location ->

            var meetsConditions = true

            // Only the first settings entry with this location's id counts; a location without one
            // skips both checks and is kept.
            val settingsOfLocation =
                menuItemTypes.find { it.locationId == location.id }

            if (settingsOfLocation != null) {
                // A null flag applies no filter; a set flag must match, e.g. buyGc = true drops a
                // location whose giftCertificates is false.
                if (params.buyGc != null && params.buyGc != settingsOfLocation.giftCertificates) {
                    meetsConditions = false
                }

                if (params.buySeries != null && params.buySeries != settingsOfLocation.series) {
                    meetsConditions = false
                }
            }

            if (meetsConditions) {
                filteredLocations.add(location)
            }

        }

        // Pairs are chained with then in list order, so the first is the primary key: [(A, true),
        // (B, false)] sorts by A ascending and breaks ties by B descending.
        params.sortBy?.forEach { (sort,ascending) ->

            val newComparator = if(!ascending)
            {
                Comparator<LocationEntity> { first, second -> sort.comparator.compare(first, second) * -1 }
            }
            else
            {
                sort.comparator
            }

            if (currentComparator == null)
            {
                currentComparator = newComparator
            }
            else
            {
                currentComparator = currentComparator!!.then(newComparator)
            }
        }

        // A null or empty sortBy leaves the filtered list in repository order.
        return if(currentComparator != null)
        {
            filteredLocations.sortedWith(currentComparator!!)
        }
        else
        {
            filteredLocations
        }
    }
}
