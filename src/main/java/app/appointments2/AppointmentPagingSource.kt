/*
 * Fetches appointments from the network when the paged list reaches a boundary, and reports
 * progress, emptiness and errors through the LiveData it is given. An empty list triggers a count
 * request and then, if anything exists, a first-page fetch. Reaching the end compares the server's
 * total with the current count and asks for more only while the two differ. Every subscription
 * goes into the shared CompositeDisposable, so clearing it cancels pending loads. Fetched items
 * are not used here; only completion and errors are observed.
 */
package app.appointments2

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.appointment.AppointmentEntity
import app.appointment.domain.GetAppointmentCounts
import app.appointment.domain.GetAppointmentsForUi
import app.cache2.CacheMode
import app.model.PageEntity
import app.paging.LoadState
import appointment.params.GetAppointmentsParam
import appointment.params.paginate
import ui.state.ContentState

class AppointmentPagingSource(
    private val params: GetAppointmentsParam,
    private val config: PagedList.Config,
    private val getAppointments: GetAppointmentsForUi,
    private val getAppointmentCount: GetAppointmentCounts,
    private val networkError: MutableLiveData<Throwable>,
    private val loadingState: MutableLiveData<LoadState>,
    private val listState: MutableLiveData<ContentState>,
    private val disposables: io.reactivex.disposables.CompositeDisposable
) : PagedList.BoundaryCallback<AppointmentEntity>() {

    /** The first-page load in flight: a new one cancels it, not the view model's other work. */
    private var zeroItemsLoad: io.reactivex.disposables.Disposable? = null

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        zeroItemsLoad?.let(disposables::remove)
        loadingState.postValue(LoadState.LOADING)
        // Counts are fetched uncached from page 0, using the initial load size hint as the page
        // size.
        val countParams =
            params.copy(page = 0, pageSize = config.initialLoadSizeHint, source = CacheMode.NoCaching)
        disposables.add(getAppointmentCount.getCounts(countParams)
            .flatMapCompletable { (total) ->
                if (total > 0) {
                    listState.postValue(ContentState.WITH_DATA)
                    // The same parameters are reused with caching on for the real first page, and
                    // its emitted items are ignored.
                    return@flatMapCompletable getAppointments.execute(countParams.copy(source = CacheMode.Caching))
                        .ignoreElements()
                }
                listState.postValue(ContentState.EMPTY)
                io.reactivex.Completable.complete()
            }
            .subscribe({
                loadingState.postValue(LoadState.COMPLETE)
            }, {
                loadingState.postValue(LoadState.COMPLETE)
                it?.let { e -> networkError.postValue(e) }
            }).also { zeroItemsLoad = it }
        )
    }

    override fun onItemAtEndLoaded(itemAtEnd: AppointmentEntity) {
        super.onItemAtEndLoaded(itemAtEnd)
        // NoCaching applies to the count request only; the page request below switches to Caching.
        val nextParams = params.copy(source = CacheMode.NoCaching)
        disposables.add(getAppointmentCount.getCounts(nextParams)
            .flatMap { (total, current) ->
                return@flatMap if (total != current) {
                    loadingState.postValue(LoadState.LOADING_MORE)
                    // The number of items already loaded is what gets passed to paginate as the
                    // page argument.
                    val pageNumber = current
                    // Remaining items, capped at config.pageSize. With total 25 and current 20, 5 are
                    // requested; with total 50, the request is capped at config.pageSize.
                    val startCount = total - current
                    val nextPageSize = when {
                        startCount >= config.pageSize -> config.pageSize
                        else -> startCount
                    }
                    getAppointments.execute(
                        nextParams.paginate(pageNumber, nextPageSize)
                            .copy(source = CacheMode.Caching)
                    )
                } else {
                    // When everything is loaded, an empty page still gives singleOrError exactly
                    // one value, so the subscriber sees success and resets the loading state.
                    io.reactivex.Observable.just(PageEntity(current, emptyList<AppointmentEntity>()))
                }
            }
            .singleOrError()
            .subscribe { _, error ->
                loadingState.postValue(LoadState.COMPLETE)
                error?.let { e -> networkError.postValue(e) }
            }
        )
    }

    override fun onItemAtFrontLoaded(itemAtFront: AppointmentEntity) {
        super.onItemAtFrontLoaded(itemAtFront)
        // Nothing is fetched for the front of the list; the loading state is only marked complete.
        loadingState.postValue(LoadState.COMPLETE)
    }
}
