/*
 * Holds data for one staff member: a paged list of Treatment2 items from
 * staffRepository.pagedCategories, a count of category options, and the observed options for
 * staffId. One searchParams, fixed to locationId and staffId, feeds both the data source factory
 * and RxPositionalDataSource, which is registered as a paging callback and supplies the paging
 * state. refreshStaffList and loadPricingOptions start a request only when the current value
 * allows it. releaseSession invalidates the data source that is current at call time once
 * observeCategoryOptions emits.
 */
package app.staff

import app.functional.Result
import app.functional.ResultMapper
import app.category.CategoryOptionsRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import app.location.LocationDetails as LocationSelectionProvider
import app.common.api.AppConfig
import app.cache2.CacheMode
import app.base.BaseViewModel
import app.paging.InvalidatingDataSourceFactory
import app.paging.PagedLiveDataFactory
import app.paging.RxPositionalDataSource
import app.paging.StateWithData
import booking.catalog.PricingOptionSortField as PricingOptionType
import app.staff.Staff
import app.staff.Treatment2
import app.lanmetia.PricingPager
import app.category.params.PricingOptionsParams

/**
 * locationId is not declared here; it reaches this class through the delegated
 * LocationSelectionProvider or through BaseViewModel.
 */
class StaffDetailViewModel(
    private val staffId: Long,

    private val staffRepository: CategoryOptionsRepository,
    private val cf2Repository: AppConfig,
    staffPricingOptionPagingSource: PricingPager,
    private val locationSelectionProvider: LocationSelectionProvider
) : BaseViewModel(), LocationSelectionProvider by locationSelectionProvider {

    /**
     * Uses pages of 25 with no placeholders, and the same config goes to both the pager and the
     * PagedLiveDataFactory.
     */
    private val pagingConfig = PagedList.Config.Builder()
        .setPageSize(25)
        .setEnablePlaceholders(false)
        .build()

    /**
     * locationId is read once at construction, so a later change to the delegated value does not
     * reach these params, and mapOf keeps CATEGORY_POSITION ahead of POSITION.
     */
    private val searchParams = PricingOptionsParams(
        0,
        locationId = locationId,
        staffId = staffId,
        sort = mapOf(
            PricingOptionType.CATEGORY_POSITION to true,
            PricingOptionType.POSITION to true
        )
    )

    private val pager = RxPositionalDataSource(
        searchParams,
        pagingConfig,
        staffPricingOptionPagingSource,
        disposables = disposables
    )

    private val mutableStaffCount = MutableLiveData<Result<Int>>()
    val staffCount: LiveData<Result<Int>> = mutableStaffCount

    private val mutablePricingOptions = MutableLiveData<Result<Staff>>()
    val pricingOptions: LiveData<Result<Staff>> = mutablePricingOptions

    /**
     * Keeping the factory in a field lets releaseSession reach its current dataSource.
     */
    private val dataSourceFactory =
        InvalidatingDataSourceFactory(staffRepository.pagedCategories(searchParams))

    val pagedStaff: LiveData<StateWithData<Treatment2>>

    /**
     * Initializers run in declaration order, so pager and dataSourceFactory already exist here,
     * and pagedStaff, declared without an initializer, must be assigned here.
     */
    init {
        val pagedLiveDataFactory = PagedLiveDataFactory(dataSourceFactory, pagingConfig)
        pagedLiveDataFactory.callbacks.add(pager)
        pagedStaff = pagedLiveDataFactory.toLiveData(pager.pagingState)
    }

    fun refreshStaffList() {
        // A load starts only when there is no count yet or the last attempt failed; for example,
        // after Success(12) this call does nothing.
        if (staffCount.value == null || staffCount.value is Result.Failure) loadStaffList()
    }

    private fun loadStaffList() {
        disposables.add(
            staffRepository.countCategoryOptions(locationId = locationId)
                .compose(ResultMapper())
                .subscribe { postStaffCount(it) }
        )
    }

    /**
     * The parameter shadows the property of the same name, and the only caller passes that
     * property.
     */
    private fun loadStaffDetail(staffId: Long) {
        disposables.add(
            staffRepository.observeOptions(CacheMode.Unspecified, staffId)
                .compose(ResultMapper())
                .subscribe { postPricingOptions(it) }
        )
    }

    private fun postStaffCount(result: Result<Int>) {
        mutableStaffCount.postValue(result)
    }

    private fun postPricingOptions(result: Result<Staff>) {
        mutablePricingOptions.postValue(result)
    }

    /**
     * A single-branch when acts as an if, so once any result is held, including a failure, no new
     * request starts.
     */
    fun loadPricingOptions() {
        when {
            pricingOptions.value == null -> loadStaffDetail(staffId)
        }
    }

    fun getServiceName(serviceId: Long): String {
        return cf2Repository.getEmployeeServicePrice(serviceId, staffId)
    }

    fun releaseSession() {
        // The data source is captured now, so the later invalidation targets this one even if the
        // factory has created another since.
        val session = dataSourceFactory.dataSource
        disposables.add(
            staffRepository.observeCategoryOptions()
                .subscribe(
                    { disposeSession(session) },
                    { ignoreSessionError(it) }
                )
        )
    }

    /**
     * Null or already-invalid sources are skipped, so repeated emissions invalidate a source at
     * most once.
     */
    private fun disposeSession(session: DataSource<*, *>?) {
        if (session != null && !session.isInvalid) session.invalidate()
    }

    // Failures while clearing are deliberately ignored
    private fun ignoreSessionError(e: Throwable) {}

    override fun onCleared() {
        super.onCleared()

        // Clears the pager's own disposables after the base cleanup.
        pager.disposables.clear()
    }
}
