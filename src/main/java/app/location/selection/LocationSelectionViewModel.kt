/*
 * Reads the location mode once at construction to decide whether the app runs with a single
 * location, and if it does, selects that location at once through the base view model.
 * loadLocationMode calls GetLocationMode again to get the first location's id and account name. It
 * passes them to selectLocation together with the current name and phone from locationDetails(),
 * which the base class supplies.
 */
package app.location.selection

import base.LocationStorageViewModel as BaseViewModel
import app.location.LocationRepository
import app.location.MutableLocationDetails
import app.location3.GetLocationMode
import app.location3.LocationMode
import app.location.model.LocationSelectionEntity

class LocationSelectionViewModel(
    private val getLocationMode: GetLocationMode,
    locationSelectionStorage: MutableLocationDetails,
    locationRepository: LocationRepository
) : BaseViewModel(locationSelectionStorage, locationRepository) {

    /**
     * Fixed when the object is built; later changes to the mode are not reflected by
     * isLocationEnabled.
     */
    private val locationEnabled = getLocationMode.execute().isSingleLocation

    init {

        // This block runs after locationEnabled is initialised, because it is declared below that
        // property; moving it above would read the flag as false.
        if (locationEnabled) loadLocationMode()
    }

    fun isLocationEnabled() = locationEnabled

    private fun loadLocationMode() {

        getLocationMode.execute().run {

            // Name and phone are read from locationDetails() through the primaryValue and
            // secondaryValue helpers below.
            selectLocation(locationId, accountName, locationDetails().primaryValue(), locationDetails().secondaryValue())
        }
    }
}

// In single-location mode the location to select is the mode's first location.
private val LocationMode.locationId: Long
    get() = firstLocationId

/**
 * Account name of the same first location whose id locationId returns.
 */
private val LocationMode.accountName: String
    get() = firstLocationAccountName

/**
 * Gives the selected location name as the first display value.
 */
private fun LocationSelectionEntity.primaryValue(): String = selectedLocationName

/**
 * Gives the selected location phone as the second display value.
 */
private fun LocationSelectionEntity.secondaryValue(): String = selectedLocationPhone
