package app.location

import app.booking.settings.LocationBookingSettings
import app.cache2.CacheMode
import app.location.model.HourOfOperationEntity
import app.location.model.LocationEntity
import app.query.PagedQueryParams
import pe.b_2
import pe.m_2

interface LocationRepository {
    /**
     * A null source leaves the cache mode to the implementation.
     */
    fun getAllLocations(source: CacheMode? = null): m_2<List<LocationEntity>>
    fun getLocation(source: CacheMode? = null, locationId: Long): m_2<LocationEntity>
    /**
     * Unlike getLocation, locationId may be null here as well as source.
     */
    fun getLocationBookingSettings(
        source: CacheMode? = null,
        locationId: Long? = null
    ): m_2<LocationBookingSettings>

    /**
     * Paged lookup keyed by Int; countLocations takes the same params.
     */
    fun getLocations(params: PagedQueryParams): q0.d_2.b_2<Int, LocationEntity>
    fun clearLocationAccess(locationAccessId: Long): b_2
    fun countLocations(params: PagedQueryParams): m_2<Int>
    fun getLocationResources(locationId: Long): m_2<List<HourOfOperationEntity>>
    fun removeLocation(locationId: Long): b_2
}
