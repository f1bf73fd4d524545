/*
 * Serves menu item type settings for each location from a local cache, the network, or both, and
 * the CacheMode on each call picks the source. Network results are written to the cache as they
 * are mapped. A cached entry that isStale flags causes invalidateCache and is treated as missing,
 * so the combined mode falls through to the network. When the location mode reports a single
 * location, the aggregate calls return that location's own settings. Otherwise the flags of every
 * location are merged into one settings object.
 */
package app.splash.data

import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.cache.CachedMenuItemType
import app.cache2.CacheMode
import app.util.isStale
import app.config.AppConfig
import app.data.dao.MenuItemTypeRepository
import app.functional.SchedulerProvider
import app.location3.GetLocationMode
import app.mapping.toListingModel
import app.menu.data.MenuItemTypeService
import app.remote.mapping.toMenuItemTypes
import app.splash.remote.MenuItemTypeApi
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.awaitFirst

class MenuItemTypesRepositoryImpl constructor(
    private val configurationRepository: AppConfig,
    private val getLocationMode: GetLocationMode,
    private val remoteMenuItemTypeService: MenuItemTypeApi,
    private val cacheMenuItemTypeService: MenuItemTypeRepository,
    private val schedulerProvider: SchedulerProvider
) : MenuItemTypeService {
    companion object {
        /**
         * Unit for the staleness check in both cache reads, used with an amount of 1.
         */
        private val cacheUnit = TimeUnit.DAYS
    }

    override suspend fun getAggregateMenuItemTypesSuspend(source: CacheMode?): MenuItemTypeSettings {
        // awaitFirst suspends until the first emission, and throws if the stream completes empty,
        // as it does when the network list is empty.
        return getAggregateMenuItemTypes(source).awaitFirst()
    }

    override fun getAggregateMenuItemTypes(source: CacheMode?): Observable<MenuItemTypeSettings> {
        val locationMode = getLocationMode.execute2()
        // A null source falls into the else branch, which reads the cache first and, because of
        // take(1), uses the network only when the cache emits nothing.
        return if (locationMode.isSingleLocation) {
            getMenuItemTypeByLocation(source, locationMode.firstLocationId)
        } else when (source) {
            is CacheMode.Unspecified -> getAggregateCache()
            is CacheMode.CacheSetting -> getAggregateNetwork()
            else -> Observable.concat(getAggregateCache(), getAggregateNetwork()).take(1)
        }
    }

    private fun getAggregateCache(): Observable<MenuItemTypeSettings> {
        return mapToAggregate(getMenuItemTypesCache2())
    }

    private fun getAggregateNetwork(): Observable<MenuItemTypeSettings> {
        return mapToAggregate(getMenuItemTypesNetwork2())
    }

    private fun mapToAggregate(stream: Observable<List<MenuItemTypeSettings>>): Observable<MenuItemTypeSettings> {
        return stream
            .flatMap { list ->
                if (list.isNotEmpty()) {
                    // A flag is set when any location in the list has it set.
                    val result = list.fold(listOf<Boolean>()) { acc, item ->
                        listOf(
                            item.services || acc.getOrElse(0) { false },
                            item.products || acc.getOrElse(1) { false },
                            item.series || acc.getOrElse(2) { false },
                            item.giftCertificates || acc.getOrElse(3) { false },
                            item.contracts || acc.getOrElse(4) { false },
                            item.packages || acc.getOrElse(5) { false }
                        )
                    }
                    // A locationId of -1 marks the merged result as belonging to no single
                    // location. For example, services true at one location and false at another
                    // gives services true.
                    Observable.just(MenuItemTypeSettings(
                        locationId = -1,
                        services = result[0],
                        products = result[1],
                        series = result[2],
                        giftCertificates = result[3],
                        contracts = result[4],
                        packages = result[5]
                    ))
                } else {
                    // An empty list emits nothing, so in the combined mode concat moves on to the
                    // network.
                    Observable.empty<MenuItemTypeSettings>()
                }
            }
    }

    override fun getAllMenuItemTypes(source: CacheMode?): Observable<List<MenuItemTypeSettings>> {
        return when (source) {
            is CacheMode.Unspecified -> getMenuItemTypesCache2()
            is CacheMode.CacheSetting -> getMenuItemTypesNetwork2()
            else -> getMenuItemTypesCache2()
                .flatMap {
                    // An empty cache list, including the one returned after a stale invalidation,
                    // triggers a network load, while a non-empty one is used as is.
                    if (it.isEmpty()) {
                        getMenuItemTypesNetwork2()
                    } else {
                        Observable.just(it)
                    }
                }
        }
    }

    private fun getMenuItemTypesCache2(): Observable<List<MenuItemTypeSettings>> {
        return cacheMenuItemTypeService.getMenuItemTypes()
            .subscribeOn(schedulerProvider.ioScheduler)
            .flatMap { result ->
                if (result.isStale(by = 1, desiredUnit = cacheUnit)) {
                    // The stale data is dropped from storage, and the empty list is read as a miss
                    // by getAllMenuItemTypes and mapToAggregate.
                    cacheMenuItemTypeService.invalidateCache()
                    Single.just(listOf<MenuItemTypeSettings>())
                } else {
                    Single.just(result.map { it.toListingModel() })
                }
            }
            .toObservable()
    }

    private fun getMenuItemTypesNetwork2(): Observable<List<MenuItemTypeSettings>> {
        return remoteMenuItemTypeService.fetchMenuItemTypes(configurationRepository.getAppKey())
            .subscribeOn(schedulerProvider.ioScheduler)
            .map { result ->
                result.map { menuItemType ->
                    val netItem = menuItemType.toMenuItemTypes()
                    // Each item is saved to the cache while mapping, so a network read also
                    // refreshes the cache before the list is emitted.
                    cacheMenuItemTypeService.saveMenuItemType(netItem)
                    netItem
                }
            }
            .toObservable()
    }

    /**
     * Chooses cache, network, or cache then network by source, the same way as
     * getAggregateMenuItemTypes, but for one locationId.
     */
    fun getMenuItemTypeByLocation(
        source: CacheMode?,
        locationId: Long
    ): Observable<MenuItemTypeSettings> {
        return when (source) {
            is CacheMode.Unspecified -> getMenuItemTypeCache(locationId)
            is CacheMode.CacheSetting -> getMenuItemTypeNetwork(locationId)
            else -> Observable.concat(getMenuItemTypeCache(locationId), getMenuItemTypeNetwork(locationId)).take(1)
        }
    }

    private fun getMenuItemTypeCache(locationId: Long): Observable<MenuItemTypeSettings> {
        return cacheMenuItemTypeService.fetchMenuItemType(locationId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .flatMap {
                if (it.isStale(by = 1, desiredUnit = cacheUnit)) {
                    cacheMenuItemTypeService.invalidateCache()
                    // A stale entry invalidates the cache and completes empty, which lets the
                    // combined mode fall back to the network.
                    Maybe.empty<CachedMenuItemType>()
                } else {
                    Maybe.just(it)
                }
            }
            .map { it.toListingModel() }
            .toObservable()
    }

    /**
     * Loads and saves the settings of every location, then picks the one matching locationId;
     * first throws when none matches, and that surfaces as an error on the stream.
     */
    private fun getMenuItemTypeNetwork(locationId: Long) =
        getMenuItemTypesNetwork2()
            .flatMap { list ->
                Observable.just(list.first { it.locationId == locationId })
            }
}
