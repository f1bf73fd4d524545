/*
 * Fetches one location's booking settings from the repository, subscribing on the IO scheduler so
 * the repository call starts on an IO thread rather than the caller's.
 */
package app.locations2

import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.location.LocationRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import usecase.SyncUseCase

class GetLocationBookingSettings(private val locationRepository: LocationRepository):
    SyncUseCase<Long?, Observable<LocationBookingSettings>>
{
    override fun execute(param: Long?): Observable<LocationBookingSettings> =
        getBookingSettings(param)

    /**
     * A null id is passed on to the repository as is.
     */
    fun getBookingSettings(locationId: Long?): Observable<LocationBookingSettings> =
        locationRepository.getLocationBookingSettings(locationId = locationId).subscribeOn(Schedulers.io())
}
