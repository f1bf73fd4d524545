/*
 * Loads a page of treatment pricing options from a local store or from the treatments API. With a
 * null mode it reads the store first. It falls back to the network when the stored page is empty,
 * missing or expired. Network results are filtered against the booking menu, given menu positions
 * and written to both the option and category stores, so later cached reads find them.
 */
package treatment

import app.api.treatments.TreatmentApi
import app.booking.params.FindPricingOptionParam
import app.cache2.CacheMode
import app.location.MutableLocationDetails
import app.mapping2.toTreatmentItem
import app.mapping2.name
import app.mapping2.totalCount
import app.mapping2.treatmentId
import app.menu.source.MenuGroupsProvider
import app.model.PageEntity
import app.pricing.PricingOptionsFinder
import app.pricing.dao.PricingCategoryStore
import app.pricing.dao.PricingOptionStore
import app.query2.ApiQuery
import booking.catalog.PricingOptionEntity
import booking.catalog.assignMenuPositions
import cacheparams.toCacheParam
import app.util.isExpired
import java.util.concurrent.TimeUnit
import mapper.toService
import menu.MenuGroupItemEntity
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.Observable
import requestmapper.toFindTreatmentsRequest

class TreatmentPricingRepository(
    private val remoteTreatmentService: TreatmentApi,
    private val cachePricingOptionService: PricingOptionStore,
    private val cacheCategoryOptionService: PricingCategoryStore,
    private val locationSelectionStorage: MutableLocationDetails,
    private val menuGroupsRepository: MenuGroupsProvider
) : PricingOptionsFinder {

    override fun findPricingOptions(
        source: CacheMode?,
        params: FindPricingOptionParam,
    ): Observable<PageEntity<PricingOptionEntity>> = when (source) {
        is CacheMode.Unspecified -> findPricingOptionsCache2(params)
        is CacheMode.CacheSetting -> findTreatmentsNetwork(params)
        // An empty cached page switches to the network, and a cache that emits nothing at all,
        // such as after an expired read, is rescued by switchIfEmpty.
        null -> findPricingOptionsCache2(params)
            .switchMap { page -> page.takeIf { it.results.isEmpty() }?.let { findTreatmentsNetwork(params) } ?: Observable.just(page) }
            .switchIfEmpty(Observable.defer { findTreatmentsNetwork(params) })
    }

    private fun findPricingOptionsCache2(params: FindPricingOptionParam): Observable<PageEntity<PricingOptionEntity>> {
        val treatmentParams=params.toCacheParam()
        // The total count comes from a separate count query, not from the size of the page, so
        // page 2 of size 20 over 45 cached rows gives PageEntity(45, up to 20 items).
        val countObs=cachePricingOptionService.countOptions(treatmentParams.orderBy, treatmentParams.locationId, true)
        return cachePricingOptionService
            .queryOptions(
                treatmentParams.page,
                treatmentParams.pageSize,
                treatmentParams.orderBy,
                treatmentParams.locationId,
                true
            )
            .subscribeOn(Schedulers.io())
            .flatMap { list ->
                list?.takeIf { !it.isExpired(1, cacheTimeUnit) }?.let { Flowable.just(it) }
                    ?: run {
                        // Stale or absent data clears both option and category stores and emits
                        // nothing, which leaves the caller to go to the network.
                        cachePricingOptionService.deleteAll()
                        cacheCategoryOptionService.deleteAll()
                        Flowable.empty()
                    }
            }
            .map { list -> list.map { it.toService() } }
            .flatMap { list ->
                val treatmentsObs= Flowable.just(list)
                // The count stream is zipped with each page emission and resubscribed for each
                // one.
                Flowable.zip(countObs, treatmentsObs) { count, treatments -> PageEntity(count, treatments) }
            }.toObservable()

    }


    private fun findTreatmentsNetwork(params: FindPricingOptionParam): Observable<PageEntity<PricingOptionEntity>> {
        // Menu groups are loaded at call time, before the returned Observable is subscribed, and
        // not on the io scheduler.
        val menuGroups = menuGroupsRepository
            .loadMenuGroups(CacheMode.NoCaching,
                ApiQuery(locationSelectionStorage.address, "BOOK", listOf("position"), CacheMode.NoCaching))


        val menuItemsId: MutableList<MenuGroupItemEntity> = ArrayList()
        menuGroups.forEach { group ->
            menuItemsId.addAll(group.menuGroupItems)
        }
        return remoteTreatmentService
            .findTreatments(params.toFindTreatmentsRequest())
            .subscribeOn(Schedulers.io())
            .map { page ->
                PageEntity(
                    totalResultCount = page.totalCount ?: 0,
                    results = page.treatments ?: emptyList()
                )
            }
            .map { page ->
                val pricingOptions: MutableList<PricingOptionEntity> = mutableListOf()
                page.results.forEach { treatment ->
                    var pricingTreatment: PricingOptionEntity? = null
                    // Only treatments whose id matches a menu item's serviceId are kept, and all
                    // others are dropped.
                    if(menuItemsId.any { it.serviceId ==treatment.treatmentId}){
                        // The position is taken from the item whose trimmed name matches
                        // case-insensitively. For example, " Facial " matches "facial" at position
                        // 3; with no name match, the position is 0 and the action type is null.
                        val menuItem=menuItemsId.find { item -> item.name?.trim().equals(treatment.name?.trim(), ignoreCase = true) }
                        pricingTreatment = treatment.toTreatmentItem(locationId = params.locationId, position = menuItem?.position ?: 0, menuActionType = menuItem?.menuActionType)
                    }
                    pricingTreatment?.let { pricingOptions.add(it) }
                }
                // Categories are derived from the kept options and the menu groups, then stored
                // with the options under the requested location.
                val categories = pricingOptions.assignMenuPositions(menuGroups)
                cacheCategoryOptionService.insertCategories(params.locationId, categories)
                cachePricingOptionService.insertOptions(params.locationId, pricingOptions)
                // The returned total is the count of kept options, not the remote total count.
                PageEntity(pricingOptions.size, pricingOptions)
            }
            .toObservable()
    }


    companion object {
        /**
         * Combined with the value 1 in isExpired, cached pricing data counts as fresh for one day.
         */
        private val cacheTimeUnit = TimeUnit.DAYS
    }
}
