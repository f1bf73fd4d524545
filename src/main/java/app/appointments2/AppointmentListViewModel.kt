/*
 * Abstract view model for a paged appointment list. It builds a LiveData of PagedList from an
 * invalidating data source factory, plus a boundary callback (AppointmentPagingSource) that writes
 * into the same error, loading and action LiveData this class exposes read-only.
 * reloadAppointments rebuilds the list, marks it as loading, then fetches all locations, waits for
 * the first appointments emission and finally fetches the booking settings, which it reports
 * through nextState. resetAppointments clears the stored appointments and then invalidates the
 * current data source.
 */
package app.appointments2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.appointment.AppointmentEntity
import app.appointment.domain.AppointmentCompletableUseCase
import app.appointment.domain.AppointmentPagingFactory
import app.appointment.domain.GetAppointmentCounts
import app.appointment.domain.GetAppointmentsForUi
import app.base.BaseViewModel
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.common.api.AppConfig
import app.functional.Result
import app.functional.ResultMapper
import app.location.LocationRepository
import app.location3.GetLocationMode
import app.locations2.GetLocationBookingSettings
import app.paging.InvalidatingDataSourceFactory
import app.paging.LoadState
import appointment.params.GetAppointmentsParam
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import login.interactor.GetLoginStatus
import ui.state.ContentState

abstract class AppointmentListViewModel(
    getPagedAppointments: AppointmentPagingFactory,
    getAppointmentsCount: GetAppointmentCounts,
    private val getAppointments: GetAppointmentsForUi,
    private val clearAppointments: AppointmentCompletableUseCase,
    private val getLocationBookingSettings: GetLocationBookingSettings,
    private val locationRepository: LocationRepository,
    getLocationMode: GetLocationMode,
    cf2Repository: AppConfig,
    private val getAppointmentsParam: GetAppointmentsParam,
    private val getLoginStatus: GetLoginStatus
) : BaseViewModel() {

    private val errorMutable = MutableLiveData<Throwable>()
    private val errorLive: LiveData<Throwable> = errorMutable

    private val loadingMutable = MutableLiveData<LoadState>()
    private val loadingLive: LiveData<LoadState> = loadingMutable

    private val actionMutable = MutableLiveData<ContentState>()
    private val actionLive: LiveData<ContentState> = actionMutable

    private val pagedListLoader = InvalidatingDataSourceFactory(
        getPagedAppointments.getAppointmentPage(getAppointmentsParam),
        InvalidatingDataSourceFactory.createCallback(disposables) {
            // postValue may be called from a background thread, unlike the value setter used
            // elsewhere in this class.
            loadingMutable.postValue(LoadState.CANCELLED)
        }
    )

    /**
     * The first load and each later page ask for 20 items; with placeholders off, the list grows
     * only by loaded items.
     */
    private val pagingConfig = PagedList
        .Config
        .Builder()
        .setInitialLoadSizeHint(APPOINTMENTS_PAGE_SIZE)
        .setPageSize(APPOINTMENTS_PAGE_SIZE)
        .setEnablePlaceholders(false)
        .build()

    /**
     * The read-only fields are cast back to MutableLiveData so the boundary callback can write to
     * them. The cast succeeds because each field refers to the same object as its Mutable
     * counterpart.
     */
    private val boundaryCallback =
        AppointmentPagingSource(
            getAppointmentsParam,
            pagingConfig,
            getAppointments,
            getAppointmentsCount,
            errorLive as MutableLiveData<Throwable>,
            loadingLive as MutableLiveData<LoadState>,
            actionLive as MutableLiveData<ContentState>,
            disposables
        )

    /**
     * buildPagedList reads pagedListLoader, pagingConfig and boundaryCallback during construction,
     * so those fields must stay declared above this one.
     */
    private var pagedList: LiveData<PagedList<AppointmentEntity>> = buildPagedList()

    private val nextMutable = MutableLiveData<Result<LocationBookingSettings>>()
    private val nextLive: LiveData<Result<LocationBookingSettings>> = nextMutable

    private val locationEnabled: Boolean = getLocationMode.execute().isSingleLocation

    private val cf2Id = cf2Repository.getUserId()

    /**
     * Only a failure ends the loading state here; on success, loadingMutable is left untouched by
     * this method.
     */
    private fun onResult(result: Result<LocationBookingSettings>) {
        if (result is Result.Failure) {
            loadingMutable.value = LoadState.COMPLETE
        }

        nextMutable.value = result
    }

    private fun buildPagedList() =
        LivePagedListBuilder(pagedListLoader, pagingConfig)
            .setBoundaryCallback(boundaryCallback)
            .build()

    override fun isLoggedIn(): Boolean = getLoginStatus.isAuthorized()
    val actionState: LiveData<ContentState>
        get() = actionLive

    val loadingStatus: LiveData<LoadState>
        get() = loadingLive

    val error: LiveData<Throwable>
        get() = errorLive

    val nextState: LiveData<Result<LocationBookingSettings>>
        get() = nextLive

    fun reloadAppointments() {
        // Only the field is replaced: observers of the previous LiveData keep that one and must
        // call getPagedList again to see the new list.
        pagedList = buildPagedList()
        loadingMutable.value = LoadState.LOADING

        val loadLocations = locationRepository.getAllLocations()
        val loadAppointments: Completable =
            getAppointments.execute(getAppointmentsParam)
                .firstOrError()
                .ignoreElement()

        // The steps run in order: locations, then appointments, then settings. Only the settings
        // value reaches onResult.
        disposables.add(
            loadLocations
                .flatMapCompletable {
                    loadAppointments
                }
                .andThen(getLocationBookingSettings.execute())
                .compose(ResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    onResult(result)
                }
        )
    }

    fun resetAppointments() {
        // The source is captured before clearing starts, so the one current at call time is
        // invalidated; if none exists yet, the safe call skips it.
        val dataSource = pagedListLoader.dataSource

        disposables.add(
            clearAppointments
                .execute(getAppointmentsParam)
                .subscribe(
                    { dataSource?.invalidate() },
                    // Errors while clearing are ignored
                    { }
                )
        )
    }

    fun getPagedList(): LiveData<PagedList<AppointmentEntity>> = pagedList

    fun isLocationEnabled() = locationEnabled

    private companion object {

        private const val APPOINTMENTS_PAGE_SIZE = 20
    }
}
