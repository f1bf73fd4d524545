/*
 * Serves staff members and treatments (pricing options) from either a local cache or remote
 * services, choosing the source from the CacheMode each call receives. Reads from the cache check
 * the age of the rows through CacheTimeChecks. Stale rows wipe their tables: pricing options after
 * one day and staff after three days. Network loads map the responses to domain models and write
 * them back to the cache unless the mode is CacheMode.NoCaching. Treatment results are also
 * filtered and ordered against menu group items. The paged DataSource factories feed list paging,
 * and the Observable methods return a PageEntity or a count, with blocking work subscribed on the
 * io scheduler.
 */
package app.booking.repository

import androidx.paging.DataSource
import app.api.treatments.TreatmentApi
import app.cache2.CacheMode
import app.location.MutableLocationDetails
import app.menu.source.MenuGroupsProvider
import app.model.PageEntity
import app.pricing.dao.PricingCategoryStore
import app.query2.ApiQuery
import app.staff2.PricingOptionQueries
import app.staff2.StaffQueries
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import menu.MenuGroupItemEntity
import pricing.PricingOptionEntity
import model.Staff as StaffEntity
import cachemapper.EmployeeEntityMapper
import cachemapper.PricingOptionEntityMapper
import parammapper.PricingParamsMapper
import parammapper.StaffParamsMapper
import remote.RemoteStaffService
import remotemapper.EmployeeMapper
import remotemapper.TreatmentMapper
import requestmapper.FindEmployeesRequestMapper
import requestmapper.FindTreatmentsRequestMapper
import app.staff.Staff
import app.staff.Treatment2
import domain.TreatmentCacheMapper
import cachetime.CacheTimeChecks
import app.category.params.PricingOptionsParams
import app.category.params.StaffParams
import app.category.CategoryOptionsRepository
import app.mapping2.name

/**
 * The "category" members work on pricing options, mapped to Treatment2, and on the category store.
 * The "options" members work on staff. observeCategories is the exception: it clears staff.
 */
class BookingCatalogRepository(
        private val remoteStaffService: RemoteStaffService,
        private val remoteTreatmentService: TreatmentApi,
        private val cacheStaffService: StaffQueries,
        private val cachePricingOptionService: PricingOptionQueries,
        private val cacheCategoryOptionService: PricingCategoryStore,
        private val locationSelectionStorage: MutableLocationDetails,
        private val menuGroupsRepository: MenuGroupsProvider,
) : CategoryOptionsRepository {
    companion object {
        /**
         * Cache ages are measured in days; the thresholds 1 and 3 used below are counts of this
         * unit.
         */
        private val cacheTimeUnit = TimeUnit.DAYS
    }

    /**
     * Deferred until subscribed: fromCallable runs the clear on an io thread, and only the cached
     * staff table is emptied.
     */
    override fun observeCategories(): Completable {
        return Completable.fromCallable { cacheStaffService.clearStaff() }.subscribeOn(Schedulers.io())
    }

    /**
     * Each cached page is still returned even when it is found expired, so stale rows show once.
     * Meanwhile a fire-and-forget job clears both pricing-option stores; onErrorComplete drops any
     * failure of that job, and its subscription is never disposed.
     */
    override fun pagedCategories(params: PricingOptionsParams): DataSource.Factory<Int, Treatment2> {
        return PricingParamsMapper.map(params).run {
            cachePricingOptionService.pricingOptionPagingSource(orderBy, locationId, staffId, true)
                    .mapByPage { categories ->
                        categories.takeIf { CacheTimeChecks.areExpired(it, 1, cacheTimeUnit) }
                                ?.also {
                                    Completable.fromCallable {
                                        cachePricingOptionService.clearPricingOptions()
                                        cacheCategoryOptionService.deleteAll()
                                    }
                                            .subscribeOn(Schedulers.io())
                                            .onErrorComplete()
                                            .subscribe()
                                }
                        categories
                    }.map {
                        PricingOptionEntityMapper.map(it)
                    }
        }
    }

    /**
     * For a null mode the cache count is tried first and the network is asked only when that count
     * is 0. For example, an empty cache yields 0, so the result becomes the number of lookup
     * options returned remotely.
     */
    override fun countCategoryOptions(source: CacheMode?, locationId: Long): Observable<Int> {
        return when (source) {
            is CacheMode.Unspecified -> countCategoryOptionsCache(locationId)

            is CacheMode.CacheSetting -> countCategoryOptionsNetwork(locationId)

            // Falls back to the network when nothing is cached.
            null -> countCategoryOptionsCache(locationId)
                    .flatMap {
                        if (it == 0) {
                            countCategoryOptionsNetwork(locationId)
                        } else {
                            Observable.just(it)
                        }
                    }
        }
    }

    /**
     * Same expire-then-clear pattern as pagedCategories, but with a three-day threshold, and only
     * the staff table is cleared.
     */
    override fun pagedOptions(params: StaffParams): DataSource.Factory<Int, Staff> {
        return StaffParamsMapper.map(params).run {
            cacheStaffService.lanmeTiaSource(orderBy, isAscending, locationId, types)
                    .mapByPage { categories ->
                        categories.takeIf {
                            CacheTimeChecks.areExpired(it, 3, cacheTimeUnit)
                        }?.also {
                            Completable.fromCallable { cacheStaffService.clearStaff() }
                                    .subscribeOn(Schedulers.io())
                                    .onErrorComplete()
                                    .subscribe()
                        }
                        categories
                    }.map { EmployeeEntityMapper.map(it) }
        }
    }

    /**
     * CacheSetting always fetches remotely; any other mode reads the single cached row. An expired
     * row clears the whole staff table and emits nothing, so the caller sees completion without a
     * value.
     */
    override fun observeOptions(source: CacheMode, employeeId: Long): Observable<Staff> {
        return if (source is CacheMode.CacheSetting) {
            remoteStaffService.getEmployee(employeeId.toString())
                    .subscribeOn(Schedulers.io())
                    .map { EmployeeMapper.map(it) }
                    .map {
                        // The insert runs inside map on the io thread, so the emission waits for
                        // the cache write. NoCaching skips the write.
                        if (source != CacheMode.NoCaching) cacheStaffService.insertStaff(it)
                        it
                    }
                    .toObservable()
        } else {
            cacheStaffService.getStaffById(employeeId)
                    .subscribeOn(Schedulers.io())
                    .flatMap { it.takeIf { CacheTimeChecks.isExpired(it, 3, cacheTimeUnit) }
                            ?.let {
                                cacheStaffService.clearStaff()
                                Flowable.empty<StaffEntity>()
                            }
                            ?: Flowable.just(it)
                    }
                    .map { EmployeeEntityMapper.map(it) }
                    .toObservable()
        }
    }

    /**
     * The null mode falls back to the network, with caching enabled, when the cached page is
     * empty. It does the same when the cached stream completes without emitting, which is what an
     * expired cache produces.
     */
    override fun loadOptions(source: CacheMode, params: StaffParams): Observable<PageEntity<Staff>> {
        return when (source) {
            is CacheMode.CacheSetting -> {
                loadEmployees(params, source == CacheMode.NoCaching)
            }
            is CacheMode.Unspecified -> {
                cachedEmployees(params)
            }
            null -> {
                cachedEmployees(params)
                        .switchMap {
                            when {
                                // switchMap means a later cache emission cancels a network load
                                // that an earlier empty page started.
                                it.results.isEmpty() -> loadEmployees(params, false)
                                else -> Observable.just(it)
                            }
                        }.switchIfEmpty(loadEmployees(params, false))
            }
        }
    }

    /**
     * Deferred until subscribed; empties both the pricing-option cache and the category store
     * together so they stay consistent.
     */
    override fun observeCategoryOptions(): Completable {
        return Completable.fromCallable { cachePricingOptionService.clearPricingOptions(); cacheCategoryOptionService.deleteAll() }
                .subscribeOn(Schedulers.io())
    }

    override fun countCategories(
            source: CacheMode,
            params: PricingOptionsParams,
    ): Observable<Int> {
        // Counting in CacheSetting mode performs a full treatment load, including its cache writes
        // unless NoCaching, and keeps only the remote total.
        return when (source) {
            is CacheMode.CacheSetting -> {
                loadTreatments(params, source == CacheMode.NoCaching)
                        .flatMap { pricingOptions -> Observable.just(pricingOptions.totalResultCount) }
            }
            is CacheMode.Unspecified -> {
                val map = PricingParamsMapper.map(params)
                cachePricingOptionService.countPricingOptions(map.orderBy, map.locationId, map.staffId, true)
                        .toObservable()
            }
        }
    }

    override fun loadCategories(
            source: CacheMode,
            params: PricingOptionsParams,
    ): Observable<PageEntity<Treatment2>> {
        return when (source) {
            is CacheMode.CacheSetting -> {
                loadTreatments(params, source == CacheMode.NoCaching)
            }
            is CacheMode.Unspecified -> {
                cachedCategories(params)
            }
        }
    }


    override fun countOptions(
            source: CacheMode,
            params: StaffParams,
    ): Observable<Int> {
        // Any mode other than CacheSetting counts cached staff using the same mapped filters as
        // the paged query.
        return when (source) {
            is CacheMode.CacheSetting -> {
                loadEmployees(params, source == CacheMode.NoCaching)
                        .flatMap { employees -> Observable.just(employees.totalResultCount) }
            }
            else -> {
                params.let {
                    val map = StaffParamsMapper.map(it)
                    cacheStaffService.countStaff(map.orderBy, map.isAscending, map.locationId, map.types)
                            .toObservable()
                }
            }
        }
    }

    private fun countCategoryOptionsCache(locationId: Long): Observable<Int> {
        return cacheCategoryOptionService.countCategories(locationId)
                .toObservable()
    }

    private fun countCategoryOptionsNetwork(locationId: Long): Observable<Int> {
        // Counts the lookup options in the categories response; a null list counts as 0.
        return remoteTreatmentService.getTreatmentCategories(
                locationId.toString(),
                "",
                true,
                false,
                true
        )
                .flatMap { response -> Single.just(response.lookupOptions?.size ?: 0) }
                .toObservable()
    }

    /**
     * Builds a page from two cache queries: the count and the page rows. An expired page clears
     * both pricing-option stores and emits nothing for that query result.
     */
    private fun cachedCategories(params: PricingOptionsParams): Observable<PageEntity<Treatment2>> {
        val map = PricingParamsMapper.map(params)
        return cachePricingOptionService.countPricingOptions(map.orderBy, map.locationId, map.staffId, true)
                .let { countObservable ->
                    cachePricingOptionService.findPricingOptions(map.page, map.pageSize, map.orderBy, map.locationId, map.staffId, true)
                            .subscribeOn(Schedulers.io())
                            .flatMap { categories ->
                                when {
                                    CacheTimeChecks.areExpired(categories, 1, cacheTimeUnit) -> {
                                        cachePricingOptionService.clearPricingOptions()
                                        cacheCategoryOptionService.deleteAll()
                                        Flowable.empty<List<PricingOptionEntity>>()
                                    }
                                    else -> Flowable.just(categories)
                                }
                            }
                            .map { categories -> categories.map { PricingOptionEntityMapper.map(it) } }
                            .flatMap {
                                // For each page emission, zip subscribes to the count query afresh
                                // and pairs its first value with the page. The zip ends when the
                                // single-item page stream ends, so each emitted PageEntity holds
                                // the count and the rows.
                                Flowable.zip(
                                        countObservable,
                                        Flowable.just(it),
                                        BiFunction { total: Int, options: List<Treatment2> -> PageEntity(total, options) }
                                )
                            }.toObservable()
                }
    }

    /**
     * Null total and null results become 0 and an empty list. The mapped staff are written to the
     * cache unless skipCache is set, even when the list is empty, and the remote total is kept
     * rather than the list size.
     */
    private fun loadEmployees(
            params: StaffParams,
            skipCache: Boolean,
    ): Observable<PageEntity<Staff>> {
        return remoteStaffService.findEmployees(FindEmployeesRequestMapper.map(params))
                .subscribeOn(Schedulers.io())
                .map { response -> PageEntity(response.totalResultsCount ?: 0, response.results ?: emptyList()) }
                .map { response -> response.results.map { EmployeeMapper.map(it) }.toList().also { if (!skipCache) cacheStaffService.insertAllStaff(it) }.run {
                    PageEntity(response.totalResultCount, this)
                } }
                .toObservable()
    }

    private fun loadTreatments(
            params: PricingOptionsParams,
            skipCache: Boolean,
    ): Observable<PageEntity<Treatment2>> {
        // Menu groups are fetched when this method is called, not when the returned stream is
        // subscribed, and always without caching. The query uses the currently selected address.
        val loadMenuGroups = menuGroupsRepository.loadMenuGroups(
                CacheMode.NoCaching,
                ApiQuery(locationSelectionStorage.address, "BOOK", listOf("position"), CacheMode.NoCaching)
        )
        // Flattens every group's items in group order; that order decides the order of the result
        // below.
        val menuGroupItemEntities = mutableListOf<MenuGroupItemEntity>().apply {
            loadMenuGroups.forEach {
                this.addAll(it.menuGroupItems)
            }
        }

        return remoteTreatmentService.findTreatments(FindTreatmentsRequestMapper.map(params))
                .subscribeOn(Schedulers.io())
                .map { response -> PageEntity(response.totalResultsCount ?: 0, response.results ?: emptyList()) }
                .map { treatments ->
                    val categories = mutableListOf<Treatment2>()
                    treatments.results.let { treatments ->
                        when {
                            treatments.isEmpty() -> {
                            }
                            else -> {
                                // Output follows menu items, not the remote order. Each item takes
                                // the first treatment whose name equals its own ignoring case; an
                                // item with a null name matches nothing. Treatments without a
                                // matching item are dropped, and a treatment matching two items
                                // appears twice.
                                menuGroupItemEntities.forEach { menuGroupItem ->
                                    val treatment = treatments.firstOrNull { treatment -> menuGroupItem.name?.equals(treatment.name, true) ?: false }
                                    treatment?.let {
                                        // The mapped treatment carries the menu item's position,
                                        // action type and id, plus the group whose id equals the
                                        // item's groupId, or null if none.
                                        TreatmentMapper.map(
                                                it,
                                                params.locationId,
                                                params.staffId.toInt(),
                                                menuGroupItem.position,
                                                menuGroupItem.menuActionType,
                                                menuGroupItem.id,
                                                loadMenuGroups.firstOrNull { group -> group.id == menuGroupItem.groupId }
                                        )
                                    }?.also {
                                        categories.add(it)
                                    }
                                }
                            }
                        }
                        // Runs even when no treatment matched, so empty lists are written for the
                        // location in that case.
                        if (!skipCache) {
                            cacheCategoryOptionService.insertCategories(
                                    params.locationId,
                                    TreatmentCacheMapper.map(categories)
                            )
                            cachePricingOptionService.insertAllPricingOptions(
                                    params.locationId,
                                    categories
                            )
                        }
                    }
                    // The total is the remote total, not the matched count. For example, 25 total
                    // with 10 returned and 4 matched gives PageEntity(25, four items).
                    PageEntity(
                            treatments.totalResultCount,
                            categories
                    )
                }.toObservable()
    }

    /**
     * Mirrors cachedCategories for staff: a three-day threshold, and an expired page clears only
     * the staff table and emits nothing.
     */
    private fun cachedEmployees(params: StaffParams): Observable<PageEntity<Staff>> {
        val map = StaffParamsMapper.map(params)
        return cacheStaffService.countStaff(map.orderBy, map.isAscending, map.locationId, map.types)
                .let { countObservable ->
                    cacheStaffService.findStaffPage(map.page, map.pageSize, map.orderBy, map.isAscending, map.locationId, map.types)
                            .subscribeOn(Schedulers.io())
                            .flatMap {
                                when {
                                    CacheTimeChecks.areExpired(it, 3, cacheTimeUnit) -> {
                                        cacheStaffService.clearStaff()
                                        Flowable.empty<List<StaffEntity>>()
                                    }
                                    else -> Flowable.just(it)
                                }
                            }
                            .map { staff -> staff.map { EmployeeEntityMapper.map(it) } }
                            .flatMap {
                                Flowable.zip(
                                        countObservable,
                                        Flowable.just(it),
                                        BiFunction { totalResultCount: Int, options: List<Staff> -> PageEntity(totalResultCount, options) }
                                )
                            }.toObservable()
                }
    }
}
