package base

import app.location.LocationRepository
import app.location.MutableLocationDetails
import app.location.model.LocationSelectionEntity

/**
 * A view model that can select the location the app works with: the selection is stored and the
 * location is recorded as viewed.
 */
abstract class LocationStorageViewModel(
    private val locationSelectionStorage: MutableLocationDetails,
    private val locationRepository: LocationRepository
) : RxViewModel(), MutableLocationDetails by locationSelectionStorage {

    /**
     * The selection stored now.
     */
    protected fun locationDetails(): LocationSelectionEntity = locationSelectionStorage.details

    fun selectLocation(locationId: Long, accountName: String, locationName: String, phone: String) {
        locationSelectionStorage.updateDetails(locationId, accountName, locationName, phone)
        disposables().add(
            locationRepository.removeLocation(locationId)
                .onErrorComplete()
                .subscribe()
        )
    }
}
