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
    private val disposables: qe.b_2
) : PagedList.BoundaryCallback<AppointmentEntity>() {

    /**
     * The count is read without caching; the first page is fetched with caching only when the
     * total is above zero, otherwise the list shows EMPTY.
     */
    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        disposables.d()
        loadingState.l(LoadState.LOADING)
        val countParams =
            params.copy(page = 0, pageSize = config.e, source = CacheMode.NoCaching)
        disposables.a(getAppointmentCount.getCounts(countParams)
            .E { (total) ->
                if (total > 0) {
                    listState.l(ContentState.WITH_DATA)
                    return@E getAppointments.execute(countParams.copy(source = CacheMode.Caching))
                        .I()
                }
                listState.l(ContentState.EMPTY)
                pe.b_2.e()
            }
            .p({
                loadingState.l(LoadState.COMPLETE)
            }, {
                loadingState.l(LoadState.COMPLETE)
                it?.let { e -> networkError.l(e) }
            })
        )
    }

    /**
     * LOADING_MORE is reported only while the current count is below the total; otherwise an empty
     * page is emitted.
     */
    override fun onItemAtEndLoaded(itemAtEnd: AppointmentEntity) {
        super.onItemAtEndLoaded(itemAtEnd)
        val nextParams = params.copy(source = CacheMode.NoCaching)
        disposables.a(getAppointmentCount.getCounts(nextParams)
            .y { (total, current) ->
                return@y if (total != current) {
                    loadingState.l(LoadState.LOADING_MORE)
                    val pageNumber = current
                    // Remaining items, capped at config.a. With total 25 and current 20, 5 are
                    // requested; with total 50, the request is capped at config.a.
                    val startCount = total - current
                    val nextPageSize = when {
                        startCount >= config.a -> config.a
                        else -> startCount
                    }
                    getAppointments.execute(
                        nextParams.paginate(pageNumber, nextPageSize)
                            .copy(source = CacheMode.Caching)
                    )
                } else {
                    pe.m_2.J(PageEntity(current, emptyList<AppointmentEntity>()))
                }
            }
            .S()
            .k { _, _ ->
                loadingState.l(LoadState.COMPLETE)
            }
        )
    }

    /**
     * Nothing is fetched at the front; this only ends the loading state.
     */
    override fun onItemAtFrontLoaded(itemAtFront: AppointmentEntity) {
        super.onItemAtFrontLoaded(itemAtFront)
        loadingState.l(LoadState.COMPLETE)
    }
}
