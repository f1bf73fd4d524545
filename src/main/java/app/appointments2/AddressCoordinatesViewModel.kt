/*
 * Abstract base view model that feeds a screen two LiveData streams: coordinates for an
 * appointment's address, and the location booking settings. A subclass implements loadAppointment
 * and passes the loaded appointment to loadAddressFromAppointment. That method either posts the
 * stored coordinates directly or geocodes the formatted address. loadLocation fetches the booking
 * settings on its own. Both asynchronous calls are mapped to Result, switched to the main thread
 * and added to the shared disposables, so they end with the view model.
 */
package app.appointments2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.address.format
import app.appointment.AppointmentEntity
import app.base.BaseViewModel
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.functional.Result
import app.functional.ResultMapper
import app.location.AddressGeocoder
import app.location.model.AddressEntity
import app.location.model.GeolocationEntity
import app.location3.GetLocationMode
import app.locations2.GetLocationBookingSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger

abstract class AddressCoordinatesViewModel(
    private val getLocationBookingSettings: GetLocationBookingSettings,
    private val geoCoderRepository: AddressGeocoder,
    getLocationMode: GetLocationMode,
) : BaseViewModel() {

    /**
     * Read once at construction, and isLocationEnabled returns this cached flag, so later changes
     * to the mode are not seen.
     */
    private val locationMode =
        getLocationMode
            .execute()
            .isSingleLocation

    private var addressMutable = MutableLiveData<Result<GeolocationEntity>>()
    private var addressLive: LiveData<Result<GeolocationEntity>> = addressMutable

    private val coordinatesMutable = MutableLiveData<Result<LocationBookingSettings>>()
    private val coordinatesLive: LiveData<Result<LocationBookingSettings>> = coordinatesMutable

    abstract fun loadAppointment(appointmentId: Long)

    private fun postCoordinates(result: Result<LocationBookingSettings>) {
        coordinatesMutable.value = result
    }

    fun getCoordinatesLive(): LiveData<Result<LocationBookingSettings>> = coordinatesLive

    /**
     * Assigns with the value setter rather than postValue, so callers must be on the main thread;
     * the geocode path meets this through observeOn.
     */
    protected fun postAddressCoordinates(addressCoordinates: Result<GeolocationEntity>) {
        addressMutable.value = addressCoordinates
    }

    protected fun loadCoordinates(address: AddressEntity) {
        Logger.log("Loading coordinates from GeoCoder")

        // The format call turns the address into the text that the geocoder receives, so the
        // result depends on how complete the address fields are.
        disposables.add(
            geoCoderRepository.geocode(address.format())
                .compose(ResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result -> postAddressCoordinates(result) }
        )
    }

    protected fun loadAddressFromAppointment(appointmentEntity: AppointmentEntity) {
        // Use the stored coordinates when present, otherwise geocode the address
        if (appointmentEntity.location.geolocation != null) {
            // Stored coordinates are wrapped as a success without calling the geocoder, so no
            // subscription is added on this path.
            postAddressCoordinates(Result.success(appointmentEntity.location.geolocation))
        } else {
            loadCoordinates(appointmentEntity.location.address)
        }
    }

    fun loadLocation() {
        disposables.add(
            getLocationBookingSettings
                .execute()
                .compose(ResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { locationBookingSettings ->
                    postCoordinates(
                        locationBookingSettings
                    )
                }
        )
    }

    fun isLocationEnabled() = locationMode

    fun getAddressLive(): LiveData<Result<GeolocationEntity>> = addressLive
}
