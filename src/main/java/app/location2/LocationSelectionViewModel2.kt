/*
 * Loads a location's details and publishes the result, its coordinates and two prompt flags
 * through LiveData. loadLocationDetails queries GetLocationSummary with locationId and address,
 * maps the stream through ResultMapper, and hands each Result to processLocation, which posts it
 * to locationResult. On success, the coordinates come either straight from the API's geolocation
 * or from geocoding the formatted address, and are posted to detailsResult. Unless the location
 * mode is fixed, it also posts the prompt and change-session flags; markOpened and hide update
 * their storage first and then clear the matching flag.
 */
package app.location2

import app.functional.Result
import app.functional.ResultMapper
import app.query.LocationDetailsParam
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bb.AddressFormatter
import app.location.AddressGeocoder
import app.location.MutableLocationDetails
import app.location.MutableStateFlags
import app.location.toLiveData
import app.common.api.AppConfig
import app.base.BaseViewModel
import app.location3.GetLocationMode
import app.location.model.GeolocationEntity
import app.location.model.LocationSelectionEntity
import app.sync.Snapshot
import app.locations2.GetLocationSummary
import app.location.model2.LocationDetails

/**
 * The two storages back the delegated interfaces, so locationId, address, isOpen and isVisible,
 * which are not declared in this class, come from them or from BaseViewModel.
 */
class LocationSelectionViewModel2(
    private val getLocationDetails: GetLocationSummary,
    private val geoCoderRepository: AddressGeocoder,
    private val cf2Repository: AppConfig,
    private val getLocationMode: GetLocationMode,

    private val locationSelectionStorage: MutableLocationDetails,
    private val locationChangeSessionStorage: MutableStateFlags
) : BaseViewModel(), MutableLocationDetails by locationSelectionStorage, Snapshot, MutableStateFlags by locationChangeSessionStorage {

    private val mutableLocationResult = MutableLiveData<Result<LocationDetails>>()
    val locationResult: LiveData<Result<LocationDetails>> = mutableLocationResult

    /**
     * The type is nullable because both the geocoder path and Result.success(location.geolocation)
     * feed it, but the API path only runs when geolocation is non-null.
     */
    private val mutableDetailsResult = MutableLiveData<Result<GeolocationEntity?>>()
    val detailsResult: LiveData<Result<GeolocationEntity?>> = mutableDetailsResult

    private val mutableShowLocationPrompt = MutableLiveData<Boolean>()
    val showLocationPrompt: LiveData<Boolean> = mutableShowLocationPrompt

    private val mutableShowChangeSession = MutableLiveData<Boolean>()
    val showChangeSession: LiveData<Boolean> = mutableShowChangeSession

    val selectedLocation: LiveData<LocationSelectionEntity?> = this.toLiveData(disposables)

    /**
     * postValue lets this run on whichever thread the subscription emits on.
     */
    private fun postDetailsResult(result: Result<GeolocationEntity?>) {
        mutableDetailsResult.postValue(result)
    }

    /**
     * Each call adds a new subscription to disposables, and earlier subscriptions stay active.
     */
    fun loadLocationDetails() {
        disposables.add(
            getLocationDetails.execute(LocationDetailsParam(locationId, address))
                .compose(ResultMapper())
                .subscribe { processLocation(it) }
        )
    }

    private fun processLocation(result: Result<LocationDetails>) {
        mutableLocationResult.postValue(result)

        if (result is Result.Success) {
            val location = result.value.location

            // Null coordinates are geocoded from the address string built by AddressFormatter and
            // posted when that stream emits, and present ones are posted at once.
            if (location.geolocation == null) {
                timber.log.Timber.d("Loading coordinates from GeoCoder")

                disposables.add(
                    geoCoderRepository.geocode(AddressFormatter.format(location.address)).compose(ResultMapper())
                        .subscribe { postDetailsResult(it) }
                )
            } else {
                timber.log.Timber.d("Coordinates returned by API")
                postDetailsResult(Result.success(location.geolocation))
            }

            // In fixed mode neither flag is posted; otherwise, for example, isOpen true and
            // isVisible true post prompt false and change-session true.
            if (!isFixedLocation()) {
                mutableShowLocationPrompt.postValue(!isOpen)
                mutableShowChangeSession.postValue(isVisible)
            }
        }
    }

    override fun isFixedLocation(): Boolean = getLocationMode.isFixedLocation()

    // The location mode, read as a Snapshot.
    override val isAvailable: Boolean
        get() = getLocationMode.isAvailable

    /**
     * Each read calls getLocationMode.execute() again, and label does the same.
     */
    override val timestamp: Long
        get() = getLocationMode.execute().firstLocationId

    override val label: String
        get() = getLocationMode.execute().firstLocationAccountName

    /**
     * The storage is updated first, then false is posted so the prompt hides without waiting for
     * another processLocation.
     */
    override fun markOpened() {
        locationSelectionStorage.markOpened()
        mutableShowLocationPrompt.postValue(false)
    }

    override fun hide() {
        locationChangeSessionStorage.hide()
        mutableShowChangeSession.postValue(false)
    }
}
