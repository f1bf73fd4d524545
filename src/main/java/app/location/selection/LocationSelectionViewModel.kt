package app.location.selection

import app.base.BaseViewModel
import app.location.LocationRepository
import app.location.MutableLocationDetails
import app.location3.GetLocationMode

class LocationSelectionViewModel(
    private val getLocationMode: GetLocationMode,
    locationSelectionStorage: MutableLocationDetails,
    locationRepository: LocationRepository
) : BaseViewModel(locationSelectionStorage, locationRepository) {

    /**
     * Computed once at construction, so isLocationEnabled keeps this value even if the mode later
     * changes.
     */
    private val locationEnabled = getLocationMode.execute().isSingleLocation

    init {

        if (locationEnabled) loadLocationMode()
    }

    fun isLocationEnabled() = locationEnabled

    private fun loadLocationMode() {

        // Calls execute again instead of reusing the first result.
        getLocationMode.execute().run {

            selectLocation(locationId, accountName, locationDetails().primaryValue(), locationDetails().secondaryValue())
        }
    }
}
