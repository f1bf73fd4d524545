/*
 * Serves customer appointments from a local database cache and a remote API, choosing between them
 * by a CacheMode. Network reads resolve each appointment's location through LocationRepository and
 * turn it into an AppointmentEntity. Unless told to skip, they then upsert it together with staff
 * and pricing-option data. Cache reads map stored rows to domain entities and apply three-day
 * staleness checks: they either clear the table or return empty so that a network fetch can
 * follow. Confirm and cancel calls write the returned appointment back into the cache. Pages
 * returned by observeAppointments and pagedAppointments have their pricing options sorted by start
 * time.
 */
package app.appointment.repository

import cacheutil.countRecent
import cacheutil.isOutdated

import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.galrelor.brandedapp.feature.appointments.data.remote.param.CancelAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.ConfirmAppointmentRequest

import app.appointments3.AppointmentDao
import app.appointments3.PricingOptionsDao

import app.cache2.CacheMode

import app.appointments.AppointmentCache

import app.network.errors.ApiErrorHandler

import java.util.concurrent.TimeUnit

import app.location.LocationRepository

import app.booking.mapping.toBookingDto
import app.booking.mapping.toDomainAppointment

import app.appointment.AppointmentCancellationStatus
import app.appointment.AppointmentEntity
import app.appointment.AppointmentPricingOptionEntity

import app.functional.ApiResponseErrorMapper

import app.model.PageEntity

import appointment.params.GetAppointmentsParam as AppointmentFilterParam
import appointment.params.GetCustomerAppointmentsParam as GetAppointmentsParam

import io.reactivex.Maybe
import io.reactivex.Observable

import app.query3.toSearchRequest as toDaoQuery

import appointments.AppointmentApi

import app.appointments.mapper.toBooking
import app.appointments.mapper.toCancellationType
import app.appointments.mapper.appointmentId
import app.appointments.mapper.locationId

import app.query3.toSearchRequest

import app.staff2.StaffQueries

import org.threeten.bp.LocalTime

class AppointmentRepositoryImpl(
    private val remoteService: AppointmentApi,
    private val cacheService: AppointmentDao,
    private val pricingOptionsDao: PricingOptionsDao,
    private val locationRepository: LocationRepository,
    private val staffCacheService: StaffQueries,
) : AppointmentCache {
    /**
     * Combined with the 3L passed to countRecent and isOutdated, cacheUnit gives a span of three
     * days for those checks.
     */
    companion object {
        /*
         * Unit in which the cache expiry period is measured.
         */
        private val cacheUnit = TimeUnit.DAYS
    }

    override fun observeAppointments(
        source: CacheMode,
        param: GetAppointmentsParam
    ): Observable<PageEntity<AppointmentEntity>> = (
        source?.let {
            // Unspecified reads only the cache, while CacheSetting fetches from the network and
            // passes skipCaching on as forceRefresh, so true means the fetched page is not stored.
            when (it) {
                is CacheMode.Unspecified -> getAppointmentsPaged(param)
                is CacheMode.CacheSetting -> getAppointmentsNetwork2(param, it.skipCaching)
            }
        } ?: getAppointmentsPaged(param)
            .flatMap { cachedAppointments ->
                if (cachedAppointments.totalResultCount == 0) {
                    // A cached result with a total count of 0 triggers a network fetch that also
                    // stores what it receives; any other count returns the cached page unchanged.
                    getAppointmentsNetwork2(param, forceRefresh = false)
                } else {
                    Observable.just(cachedAppointments)
                }
            }
        ).map { PageEntity(it.totalResultCount, it.results.mapToAppointmentModels()) }


    /**
     * The network branch fetches a whole page and keeps only its total count; it also upserts the
     * page unless skipCaching is true.
     */
    override fun countAppointments(source: CacheMode, param: GetAppointmentsParam): Observable<Int> =
        when (source) {
            is CacheMode.Unspecified -> countAppointmentsCached(param)
            is CacheMode.CacheSetting -> countAppointmentsNetwork(param, source.skipCaching)
        }

    /**
     * The method sends a confirm request and fails if the response carries no appointment or the
     * appointment has no locationId. It joins the appointment with its location, converts the
     * result to a booking DTO and updates the cached row. It completes without emitting any value.
     */
    override fun deleteAppointment(id: Long): io.reactivex.Completable =
        remoteService
            .confirmAppointment(ConfirmAppointmentRequest(id))
            .toObservable()
            .map { it.appointment ?: error("No valid appointment") }
            .flatMap { appointment ->
                appointment.locationId?.let { appointmentLocationId ->
                    Observable.zip(
                        locationRepository.getLocation(locationId = appointmentLocationId),
                        Observable.just(appointment),
                    ) { location, appt -> appt.toBooking(location).toBookingDto() }
                } ?: Observable.error(
                    IllegalStateException("No locationId for appointmentId: ${appointment.appointmentId}"),
                )
            }
            .map { cacheService.update(it) }
            .ignoreElements()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    override fun clearAppointmentsCache(param: AppointmentFilterParam?): io.reactivex.Completable {
        val query = param?.toDaoQuery()
        // The work runs only when subscribed. With a param, only rows matching the query's active
        // flag and end-date bound are deleted; with a null param the whole table is cleared.
        return io.reactivex.Completable.fromAction { if (query != null) cacheService.deleteUntilDate(query.onlyActive, query.fromEndDateTime, query.beforeFromEndDate) else cacheService.clearTable() }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun pagedAppointments(param: AppointmentFilterParam?): androidx.paging.DataSource.Factory<Int, AppointmentEntity> {
        // A null param throws IllegalStateException from checkNotNull before any paging factory is
        // built.
        val query = checkNotNull(param).toDaoQuery()
        return cacheService
            .newPagingFactory(query.orderBy, query.onlyActive, query.fromEndDateTime, query.beforeFromEndDate)
            .mapByPage { list ->
                if (list.countRecent(3L, cacheUnit)) {
                    // When countRecent is true for a page, a full-table clear is started without
                    // keeping the subscription, and its errors are swallowed; the current page is
                    // still mapped and returned.
                    clearAppointmentsCache().onErrorComplete().subscribe()
                }
                list
                    .map { it.toDomainAppointment() }
                    .mapToAppointmentModels()
            }
    }

    /**
     * Retrieves a specific appointment by its ID from either cache or network.
     *
     * Without a [source], the local cache is tried first. A cached appointment that is
     * considered expired is skipped, and the appointment is then fetched from the remote API
     * and stored in the cache.
     *
     * @param source Determines the data source. Can force network fetch without caching if set appropriately.
     * @param id The unique identifier of the appointment to retrieve.
     * @return An [Observable] emitting the [AppointmentEntity] or an error if not found.
     */
    override fun observeAppointmentFrom(source: CacheMode?, id: Long): Observable<AppointmentEntity> =
        source?.let {
            // Unspecified never falls back to the network, so an outdated or missing row yields an
            // empty stream; the switchIfEmpty network fallback belongs only to the branch where
            // source is null.
            when (it) {
                is CacheMode.Unspecified -> getAppointmentByIdCache2(id)
                is CacheMode.CacheSetting -> getAppointmentByIdNetwork(it.skipCaching, id)
            }
        } ?: getAppointmentByIdCache2(id)
            .switchIfEmpty(getAppointmentByIdNetwork(skipCaching = false, id = id))

    /**
     * The cancellation info is read straight from the API using the id as a string, and nothing is
     * written to the cache.
     */
    override fun observeAppointmentSummary(id: Long): Observable<AppointmentCancellationStatus> =
        this.remoteService.getCancellationInfo(id.toString())
            .map { it.toCancellationType() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .toObservable()

    /**
     * Retrieves appointments from remote service, storing them in the local cache by default.
     *
     * @param forceRefresh Whether to skip storing the fetched appointments in the cache.
     * @param param Parameters for filtering and pagination.
     * @return An [Observable] of [PageEntity] containing appointments and the total result count.
     */
    private fun getAppointmentsNetwork2(
        param: GetAppointmentsParam,
        forceRefresh: Boolean,
    ): Observable<PageEntity<AppointmentEntity>> {
        // The method shifts the end-date bound before building the request. With beforeFromEndDate
        // true, an end date of 14:30 becomes 14:30 on the previous day. With false it becomes
        // 00:00 on the same day.
        val correctDate = if (param.delegateParam.beforeFromEndDate) {
            param.delegateParam.fromEndDate.minusDays(1L)
        } else {
            param.delegateParam.fromEndDate.with(LocalTime.MIDNIGHT)
        }

        // Only the copied param carries the adjusted date, so the caller's param is left
        // unchanged.
        val request =
            param.copy(delegateParam = param.delegateParam.copy(fromEndDate = correctDate)).toSearchRequest()
        // A null count becomes 0 and a null list becomes empty. concatMap resolves locations one
        // at a time and keeps the order of the response. If any appointment lacks a locationId,
        // the whole page fails.
        return remoteService
            .getCustomerAppointments(param.customerId, request.toQueryMap())
            .toObservable()
            .map { response ->
                PageEntity(
                    response.count ?: 0,
                    response.appointments?.toList() ?: emptyList(),
                )
            }
            .flatMap { response ->
                Observable.fromIterable(response.results)
                    .concatMap { appointment -> getAppointmentWithLocation(appointment) }
                    .toList()
                    .map { result ->
                        PageEntity(response.totalResultCount, result)
                    }
                    .toObservable()
            }
            .map { response ->
                if (forceRefresh.not()) {
                    // The upsert runs synchronously inside map on the io scheduler, so the page is
                    // emitted only after it has been stored.
                    cacheService.upsertAppointments(
                        response.results,
                        staffCacheService,
                        pricingOptionsDao,
                    )
                }
                response
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Retrieves appointments from cache, optionally clearing old entries.
     *
     * @param param Filter and pagination settings.
     * @return An [Observable] emitting cached [PageEntity].
     */
    private fun getAppointmentsPaged(param: GetAppointmentsParam): Observable<PageEntity<AppointmentEntity>> =
        param.delegateParam
            .toDaoQuery()
            .let { query ->
                val questionList = cacheService
                    .getPage(
                        query.offset,
                        query.rowCount,
                        query.orderBy,
                        query.onlyActive,
                        query.fromEndDateTime,
                        query.beforeFromEndDate,
                    )
                    .toObservable()
                    .flatMap { list ->
                        if (list.countRecent(3L, cacheUnit)) {
                            // This clear runs synchronously while the page is being mapped, and
                            // the caller receives an empty list in place of the stale rows.
                            cacheService.clearTable()
                            Observable.just(emptyList<AppointmentEntity>())
                        } else {
                            Observable.just(list.map { it.toDomainAppointment() })
                        }
                    }
                // The total comes from a separate count query over the same filter, so it counts
                // every matching row rather than the size of this page.
                Observable.zip(
                    countAppointmentsCached(param),
                    questionList,
                ) { cnt, appointments -> PageEntity(cnt, appointments) }
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Counting through the network costs a full page fetch, and that page is stored unless
     * skipCaching is true.
     */
    private fun countAppointmentsNetwork(source: GetAppointmentsParam, skipCaching: Boolean): Observable<Int> =
        getAppointmentsNetwork2(source, skipCaching).map { it.totalResultCount }

    /**
     * The count uses only the active flag and end-date bound, ignoring the query's offset, row
     * count and ordering.
     */
    private fun countAppointmentsCached(source: GetAppointmentsParam): Observable<Int> =
        source.delegateParam.toDaoQuery().let { dao ->
            cacheService
                .countUntilDate(dao.onlyActive, dao.fromEndDateTime, dao.beforeFromEndDate)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
        }

    /**
     * Fetches a specific appointment from the network API.
     *
     * @param skipCaching True to avoid persisting the result to cache.
     * @param id The appointment ID.
     * @return An [Observable] with the fetched appointment.
     */
    private fun getAppointmentByIdNetwork(skipCaching: Boolean, id: Long): Observable<AppointmentEntity> =
        remoteService
            .getAppointment(id.toString())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .toObservable()
            .flatMap { getAppointmentWithLocation(it.appointment) }
            .map { appointment ->
                appointment.also { if (skipCaching.not()) cacheService.upsertAppointments(listOf(appointment), staffCacheService, pricingOptionsDao) }
            }

    /**
     * Retrieves an appointment from the local database by its unique ID.
     *
     * @param id The appointment ID.
     * @return An [Observable] with the appointment, or empty if the cached entry is expired.
     */
    private fun getAppointmentByIdCache2(id: Long): Observable<AppointmentEntity> = cacheService
        .findById(id)
        .flatMap {
            // An outdated row becomes an empty Maybe, just as a missing row does, so callers
            // cannot tell the two cases apart.
            if (it.isOutdated(3L, cacheUnit)) {
                Maybe.empty()
            } else {
                Maybe.just(it)
            }
        }.map { it.toDomainAppointment() }
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .toObservable()

    /**
     * The method sends a cancel request and passes API errors through ApiResponseErrorMapper with
     * the server error handler. It then resolves the returned appointment's location and updates
     * the cached booking.
     */
    override fun observeAppointment(
        id: Long,
    ): Observable<AppointmentEntity> = remoteService
        .cancelAppointment(CancelAppointmentRequest(id))
        .toObservable()
        .compose(ApiResponseErrorMapper(ApiErrorHandler.ServerErrorHandler))
        .flatMap { response ->
            getAppointmentWithLocation(
                response.Appointment,
            )
        }
        .map {
            // Only the existing cached row is updated here, with no upsert of staff or pricing
            // options, and the entity is then passed on unchanged.
            cacheService.update(it.toBookingDto())
            it
        }
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Each entity is copied with its pricing options sorted by start time. Because compareValues
     * ranks null below any value, options with a null startDateTime come first.
     */
    private fun List<AppointmentEntity>.mapToAppointmentModels() = this.map { it.copy(appointmentPricingOptions = it.appointmentPricingOptions.sortedWith(AppointmentTimeComparator())) }

    /**
     * A null appointment fails with "No valid appointment", and a missing locationId fails with a
     * message naming the appointment id.
     */
    private fun getAppointmentWithLocation(
        appointment: Appointment?,
    ): Observable<AppointmentEntity> = appointment?.let { appt ->
        appt.locationId?.let {
            val location =
                locationRepository
                    .getLocation(locationId = it)
            val appointmentMaybe = Observable.just(appt)
            // Zipping with the single-item Observable.just yields at most one entity, even if
            // getLocation emits more than once.
            Observable.zip(location, appointmentMaybe) { location, appointment ->
                appointment.toBooking(
                    location,
                )
            }
        } ?: Observable.error(IllegalStateException("No locationId for appointmentId: ${appt.appointmentId}"))
    } ?: Observable.error<AppointmentEntity>(IllegalStateException("No valid appointment"))

    /**
     * The comparator orders pricing options by startDateTime alone, so options with equal start
     * times keep the order they had before sorting.
     */
    private class AppointmentTimeComparator : Comparator<AppointmentPricingOptionEntity> {
        override fun compare(a: AppointmentPricingOptionEntity, b: AppointmentPricingOptionEntity): Int {
            return compareValues(a.startDateTime, b.startDateTime)
        }
    }
}
