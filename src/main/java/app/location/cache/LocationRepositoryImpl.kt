/*
 * Serves locations and per-location booking settings by combining a remote API with local DAOs,
 * and picks between them through an optional CacheMode. CacheSetting goes to the network,
 * Unspecified reads the cache, and null tries the cache first and falls back to the network.
 * Network results are written back to the cache as side effects. Cached data is checked for age on
 * read, with a two-hour window for locations and a one-day window for booking settings. Location
 * access records are written and removed through a separate DAO, and most work is subscribed on
 * the RxJava io scheduler.
 */
package app.location.cache

import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.booking.settings.mapping.toLocationBookingSettings
import app.cache.CachedLocationBookingSettings
import app.cache.mapping.toLocationEntity
import app.cache.mapping.toLocationsCacheParam
import app.cache2.CacheMode
import app.cache3.CachedLocation
import app.cache3.CachedLocationAccess
import app.config.AppConfig as ConfigurationRepository
import app.data.dao.BookingSettingsRepository
import app.data.location.BaseLocationAccessDao
import app.data.location.LocationDao
import app.location.LocationRepository
import app.location.api.LocationApi
import app.location3.GetLocationMode
import app.location.model.HourOfOperationEntity
import app.location.model.LocationEntity
import app.mapping.toSessionModel
import app.query.PagedQueryParams
import app.util.isExpired
import app.util.isStale
import com.galrelor.brandedapp.feature.splash.data.remote.result.OnlineBookingSettingsResponse
import location.mapping.toDaySchedules
import location.mapping.toLocationModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Holds no mutable state of its own; all state lives in the injected DAOs, the configuration
 * source and the location-mode use case.
 */
class LocationRepositoryImpl(
    private val configurationRepository: ConfigurationRepository,
    private val getLocationMode: GetLocationMode,
    private val remoteLocationService: LocationApi,
    private val cachedLocationService: LocationDao,
    private val cachedLocationAccessService: BaseLocationAccessDao,
    private val cachedLocationBookingSettingsService: BookingSettingsRepository
) : LocationRepository {

    /**
     * Runs the deletion on the io scheduler, and nothing happens until the returned Completable is
     * subscribed.
     */
    override fun clearLocationAccess(locationAccessId: Long): Completable =
        Completable.fromAction { removeAccess(locationAccessId) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Counts cached rows only: the paged query params are converted to cache params, and just
     * their buySeries and buyGc values reach the DAO.
     */
    override fun countLocations(params: PagedQueryParams): Observable<Int> {
        val cacheParams = toLocationsCacheParam(params)

        return cachedLocationService.countLocations(cacheParams.buySeries, cacheParams.buyGc)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .toObservable()
    }

    /**
     * Loads the whole list through getAllLocations with the same source rule and then picks the
     * match. An ID that is absent, for example 42 when only 7 and 9 are listed, makes
     * findLocationById throw, and the map turns that into onError.
     */
    override fun getLocation(source: CacheMode?, locationId: Long): Observable<LocationEntity> =
        getAllLocations(source)
            .map { locations -> findLocationById(locationId, locations) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    override fun getLocationBookingSettings(source: CacheMode?, locationId: Long?): Observable<LocationBookingSettings> {
        val mode = getLocationMode.execute()
        // An explicit ID wins. With null, single-location mode supplies its first location ID and
        // any other mode keeps null, which makes remoteBookingSettings fall back to the group's
        // first location.
        val resolvedLocationId = locationId ?: if (mode.isSingleLocation) mode.firstLocationId else null

        // An explicit source returns early from inside the let, so the concat fallback below runs
        // only when source is null. Concat subscribes to the remote stream only after the cached
        // one completes, and take(1) stops after the first item, so no network call is made when
        // the cache yields a value.
        source?.let { cacheMode ->
            return when (cacheMode) {
                is CacheMode.CacheSetting -> remoteBookingSettings(resolvedLocationId)
                is CacheMode.Unspecified -> cachedBookingSettings(resolvedLocationId)
            }
        }

        // Without a source, cached settings win and the remote ones are only used when the cache is empty.
        return Observable.concat(
            cachedBookingSettings(resolvedLocationId),
            remoteBookingSettings(resolvedLocationId)
        ).take(1)
    }

    /**
     * Fetches schedules straight from the API with no caching; the Long ID is narrowed to Int for
     * the call, and the response is converted into per-day hour entries.
     */
    override fun getLocationResources(locationId: Long): Observable<List<HourOfOperationEntity>> =
        remoteLocationService.fetchLocationSchedule(locationId.toInt(), true, "", "")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { it.toDaySchedules() }
            .toObservable()

    /**
     * Returns a paging factory over cached rows only, filtered and ordered by the converted query
     * params.
     */
    override fun getLocations(params: PagedQueryParams): androidx.paging.DataSource.Factory<Int, LocationEntity> {
        val cacheParams = toLocationsCacheParam(params)

        return cachedLocationService.getLocationsDataSourceFactory(
            buySeries = cacheParams.buySeries,
            buyGc = cacheParams.buyGc,
            visitedLocationFilter = cacheParams.visitedFilter,
            orderBy = cacheParams.orderBy
        ).mapByPage { locations ->
            if (locations.isCachedDataStale()) {
                // Staleness is checked on every page that the factory maps. A stale page fires a
                // background clear whose errors are swallowed, but the page itself is still mapped
                // and returned, so the stale rows are shown for this load.
                Completable.fromAction { clearCache() }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .onErrorComplete()
                    .subscribe()
            }

            return@mapByPage locations.map(::toLocationEntity)
        }
    }

    /**
     * CacheSetting always goes to the network, and Unspecified always reads the cache, even when
     * that yields an empty list.
     */
    override fun getAllLocations(source: CacheMode?): Observable<List<LocationEntity>> =
        when (source) {
            is CacheMode.CacheSetting -> remoteLocations()
            is CacheMode.Unspecified -> cachedLocations()
            // Since cachedLocations turns a stale cache into an empty list, both an empty cache
            // and a stale one lead to a network fetch here; a fresh, non-empty cache is returned
            // as it is.
            null -> cachedLocations()
                .flatMap { cached ->
                    if (cached.isEmpty()) remoteLocations()
                    else Observable.just(cached)
                }
        }

    /**
     * Writes an access record for this ID stamped with the current time in milliseconds, on the io
     * scheduler, once subscribed.
     */
    override fun removeLocation(locationId: Long): Completable =
        Completable.fromAction { recordAccess(locationId) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Emits at most one item and then completes, which is what lets the concat in
     * getLocationBookingSettings move on to the network when nothing is emitted.
     */
    private fun cachedBookingSettings(locationId: Long?): Observable<LocationBookingSettings> =
        cachedLocationBookingSettingsService.getBookingSettings(locationId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap {
                // Settings outside the one-day window passed to isExpired are dropped:
                // invalidateCache is called and an empty Maybe is returned, so nothing reaches the
                // mapper.
                if (it.isExpired(1L, daysUnit)) {
                    cachedLocationBookingSettingsService.invalidateCache()
                    Maybe.empty()
                } else {
                    Maybe.just(it)
                }
            }
            .map(::toBookingSettings)
            .toObservable()

    private fun cachedLocations(): Observable<List<LocationEntity>> =
        cachedLocationService.getAllLocations(null, null, false, emptyList())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { cached ->
                if (cached.isCachedDataStale()) {
                    // A list that is stale under the two-hour isStale window triggers
                    // clearLocations and is replaced by an empty list, which a null source in
                    // getAllLocations treats as a cache miss.
                    cachedLocationService.clearLocations()
                    Single.just(listOf<CachedLocation>())
                } else {
                    Single.just(cached)
                }
            }
            .map { it.map(::toLocationEntity) }
            .toObservable()

    private fun remoteBookingSettings(locationId: Long?): Observable<LocationBookingSettings> {
        // Without a location, the settings of the first location of the group are used.
        val settings = locationId?.let(::fetchBookingSettings)
            ?: remoteLocationService.fetchGroupLocations(configurationRepository.getGroupId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { locations ->
                    locations.firstOrNull()?.locationId?.toLong()?.let(::fetchBookingSettings)
                        ?: Single.error<Pair<Long, OnlineBookingSettingsResponse>>(
                            IllegalStateException("No Locations available!")
                        )
                }

        // Saving happens inside map, so the cache is written once per successful fetch. A failed
        // fetch, or an empty group list, errors before anything is saved.
        return settings
            .map(::cacheBookingSettings)
            .toObservable()
    }

    /**
     * Converts the response's OnlineBookingSettings for the paired ID, saves the result
     * synchronously and returns that same entity, so the caller emits exactly what was stored.
     */
    private fun cacheBookingSettings(locationSettings: Pair<Long, OnlineBookingSettingsResponse>): LocationBookingSettings {
        val (locationId, response) = locationSettings

        val settings = toLocationBookingSettings(response.OnlineBookingSettings, locationId)
        cachedLocationBookingSettingsService.saveBookingSettings(settings)
        return settings
    }

    /**
     * Maps the group's locations and starts a fire-and-forget cache write with errors dropped. A
     * failed write therefore never fails the fetch, and the caller does not wait for it.
     */
    private fun remoteLocations(): Observable<List<LocationEntity>> =
        remoteLocationService.fetchGroupLocations(configurationRepository.getGroupId())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { locations ->
                locations.map { it.toLocationModel() }
                    .also { cached ->
                        cachedLocationService.cacheLocations(cached)
                            .onErrorComplete()
                            .subscribe()
                    }
            }
            .toObservable()

    /**
     * Pairs the ID with the response so that later steps know which location the settings belong
     * to; the ID is sent as its decimal string, for example 1234 becomes "1234".
     */
    private fun fetchBookingSettings(locationId: Long): Single<Pair<Long, OnlineBookingSettingsResponse>> =
        remoteLocationService.fetchOnlineBookingSettings("$locationId")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { response -> Single.just(locationId to response) }

    /**
     * Called from getLocations inside a Completable on the io scheduler.
     */
    private fun clearCache() {
        cachedLocationService.clearLocations()
    }

    private fun recordAccess(locationId: Long) {
        cachedLocationAccessService.saveLocationAccess(CachedLocationAccess(locationId, System.currentTimeMillis()))
    }

    /**
     * Removal builds a record with timestamp 0L, while recordAccess stamps the current time.
     */
    private fun removeAccess(locationAccessId: Long) {
        cachedLocationAccessService.removeLocationAccess(CachedLocationAccess(locationAccessId, 0L))
    }

    companion object {
        private fun toBookingSettings(settings: CachedLocationBookingSettings): LocationBookingSettings = settings.toSessionModel()

        private val hoursUnit = TimeUnit.HOURS

        private val daysUnit = TimeUnit.DAYS

        private fun findLocationById(locationId: Long, locations: List<LocationEntity>): LocationEntity =
            locations.firstOrNull { it.id == locationId }
                ?: throw IllegalArgumentException("Location with LocationId $locationId not found")

        /**
         * Shared by the paging path and the full-list read, so both apply the same two-hour
         * window.
         */
        private fun List<CachedLocation>.isCachedDataStale(): Boolean =
            isStale(2L, hoursUnit)
    }
}
