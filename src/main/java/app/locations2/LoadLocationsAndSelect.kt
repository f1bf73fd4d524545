/*
 * Loads all locations, keeps the stored selection consistent with them, then hands each list to
 * the location mode updater before passing it downstream unchanged. An empty list becomes an
 * IllegalStateException error, so in that case neither the selection nor the mode is touched.
 */
package app.locations2

import app.location.LocationRepository
import app.location.MutableLocationDetails
import app.location.model.LocationEntity
import locationmode.UpdateLocationMode
import io.reactivex.Observable
import usecase.SyncUseCase

class LoadLocationsAndSelect(private val locationRepository: LocationRepository,
                             private val updateLocationMode: UpdateLocationMode,
                             private val locationSelectionStorage: MutableLocationDetails):
    SyncUseCase<Unit, Observable<List<LocationEntity>>>
{
    override fun execute(param: Unit?): Observable<List<LocationEntity>>
    {
        return locationRepository.getAllLocations()
            .flatMap(this::ensureSelectedLocation)
            .doOnNext(::updateLocations)
    }

    // Clears the stored selection when the selected location is not among the loaded ones
    private fun ensureSelectedLocation(locations: List<LocationEntity>): Observable<List<LocationEntity>> =
        if(locations.isNotEmpty())
        {
            with(locationSelectionStorage) {
                if(locations.find { it.id == locationId } == null)
                {
                    clear()
                }
                Observable.just(locations)
            }
        }
        else Observable.error<List<LocationEntity>>(IllegalStateException("App has no valid locations"))

    private fun updateLocations(locations: List<LocationEntity>)
    {
        // The mode update runs fire and forget: onErrorComplete swallows its failures and the
        // subscription is not kept, so it cannot fail the location stream.
        updateLocationMode.update(locations).onErrorComplete().subscribe()
    }
}
