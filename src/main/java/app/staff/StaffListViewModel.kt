/*
 * Supplies the staff screen with a paged list of staff for the current location, sorted by first
 * name. One query and one paging config feed both a positional pager, which reports into a shared
 * paging-state subject, and a data source factory. The exposed LiveData pairs the loaded pages
 * with that state. refresh() invalidates the current source once categories emit, so paging
 * restarts from a new source.
 */
package app.staff

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.location.LocationDetails
import app.location3.GetLocationMode
import app.paging.InvalidatingDataSourceFactory
import app.paging.PagedLiveDataFactory
import app.paging.PagingState
import app.paging.RxPositionalDataSource
import app.paging.StateWithData
import app.category.CategoryOptionsRepository
import app.staff.Staff
import app.staff.model.StaffSortKey
import app.category.params.StaffParams
import app.lanmetia.StaffPager
import app.sync.Snapshot
import io.reactivex.subjects.BehaviorSubject

class StaffListViewModel(
    private val staffRepository: CategoryOptionsRepository,
    lanmeTiaSource: StaffPager,
    private val getLocationMode: GetLocationMode,
    private val locationSelectionProvider: LocationDetails
) : BaseViewModel(), LocationDetails by locationSelectionProvider, Snapshot {

    /**
     * Starts at page 0, and locationId is read from the delegated LocationDetails.
     */
    private val staffQuery = StaffParams(
        page = 0,
        sortBy = listOf(StaffSortKey.FIRST_NAME to true),
        locationId = locationId
    )
    /**
     * Uses pages of 25 with no placeholders, so the list holds only rows that have already loaded.
     */
    private val pagingConfig = PagedList.Config.Builder()
        .setPageSize(25)
        .setEnablePlaceholders(false)
        .build()

    /**
     * BehaviorSubject replays the latest state to each new subscriber, such as the LiveData built
     * below.
     */
    private val pagingStateSubject = BehaviorSubject.create<PagingState>()

    private val pager = RxPositionalDataSource(
        params = staffQuery,
        config = pagingConfig,
        pagingSource = lanmeTiaSource,
        pagingState = pagingStateSubject,
        disposables = disposables
    )
    private val staffSourceFactory = InvalidatingDataSourceFactory(
        factory = staffRepository.pagedOptions(staffQuery)
    )
    private val pagingData = PagedLiveDataFactory(staffSourceFactory, pagingConfig).apply {
        // Adds the pager to the factory's callbacks, and passes the same subject to toLiveData so
        // state and data come from one source.
        callbacks.add(this@StaffListViewModel.pager)
    }.toLiveData(pagingStateSubject)

    /**
     * Invalidates only a non-null source that is still valid, so repeat calls on the same source
     * do nothing.
     */
    private fun cancelIfActive(d: DataSource<*, *>?) {
        if (d != null && !d.isInvalid) {
            d.invalidate()
        }
    }

    private fun ignoreError(e: Throwable) {
        // ignore
    }

    fun getPagingData(): LiveData<StateWithData<Staff>> {
        return pagingData
    }

    fun refresh() {
        // Captures the source that is current now, so every later category emission targets this
        // one. After the first emission invalidates it, further emissions are no-ops, and errors
        // are dropped.
        val d = staffSourceFactory.dataSource
        disposables.add(
            staffRepository.observeCategories()
                .subscribe(
                    { cancelIfActive(d) },
                    { ignoreError(it) }
                )
        )
    }

    override val isAvailable: Boolean
        get() = getLocationMode.isAvailable

    override val timestamp: Long
        get() = getLocationMode().firstLocationId

    override val label: String
        get() = getLocationMode().firstLocationAccountName
}
