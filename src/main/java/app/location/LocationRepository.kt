/*
 * Repository contract for locations covering full lists, single lookups, booking settings, paged
 * queries with counts, hours of operation, access clearing and removal. Reads return RxJava
 * Observables, and mutating calls return Completable, which signals only completion or error.
 */
package app.location

import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.cache2.CacheMode
import app.location.model.HourOfOperationEntity
import app.location.model.LocationEntity
import app.query.PagedQueryParams
import io.reactivex.Completable
import io.reactivex.Observable

interface LocationRepository {
    /**
     * A null CacheMode is the default, leaving the data source choice to the implementation.
     */
    fun getAllLocations(source: CacheMode? = null): Observable<List<LocationEntity>>
    fun getLocation(source: CacheMode? = null, locationId: Long): Observable<LocationEntity>
    fun getLocationBookingSettings(
        source: CacheMode? = null,
        locationId: Long? = null
    ): Observable<LocationBookingSettings>

    /**
     * Returns a Paging DataSource.Factory keyed by Int for paged lists, not a one-shot stream.
     */
    fun getLocations(params: PagedQueryParams): androidx.paging.DataSource.Factory<Int, LocationEntity>
    fun clearLocationAccess(locationAccessId: Long): Completable
    fun countLocations(params: PagedQueryParams): Observable<Int>
    fun getLocationResources(locationId: Long): Observable<List<HourOfOperationEntity>>
    fun removeLocation(locationId: Long): Completable
}
