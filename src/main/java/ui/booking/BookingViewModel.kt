package ui.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.booking.BookData
import app.booking.params.GetBookDataParam
import app.common.api.AppConfig
import app.dashboard.DashboardLoader
import app.functional.Result
import app.functional.ResultMapper
import app.location.MutableLocationDetails
import app.location.MutableStateFlags
import app.location.model.LocationSelectionEntity
import app.location.toLiveData
import app.location3.GetLocationMode

/**
 * The Book tab: loads the selected location's top staff, top services and suggested appointment,
 * builds the web booking URLs and keeps the two location popups. save and refresh are overridden so
 * their popup LiveData hides along with the stored state.
 */
class BookingViewModel(
    private val getBookData: DashboardLoader,
    private val getLocationMode: GetLocationMode,
    private val cf2Repository: AppConfig,
    private val locationSelectionStorage: MutableLocationDetails,
    private val locationChangeSessionStorage: MutableStateFlags
) : BaseViewModel(), MutableLocationDetails by locationSelectionStorage, MutableStateFlags by locationChangeSessionStorage {

    private val mutableBookData = MutableLiveData<Result<BookData>>()
    val bookData: LiveData<Result<BookData>> = mutableBookData

    private val mutableShowLocationPrompt = MutableLiveData<Boolean>()
    val showLocationPrompt: LiveData<Boolean> = mutableShowLocationPrompt

    private val mutableShowChangeSession = MutableLiveData<Boolean>()
    val showChangeSession: LiveData<Boolean> = mutableShowChangeSession

    val selectedLocation: LiveData<LocationSelectionEntity?> = this.toLiveData(disposables)

    /**
     * Loads the book data of the selected location; each call adds a new request and the last
     * result to arrive wins.
     */
    fun loadBookData(staffLimit: Int = TOP_STAFF_LIMIT, servicesLimit: Int = TOP_SERVICES_LIMIT) {
        disposables.add(
            getBookData.execute(GetBookDataParam(locationId, staffLimit, servicesLimit))
                .compose(ResultMapper())
                .subscribe { processBookData(it) }
        )
    }

    private fun processBookData(result: Result<BookData>) {
        mutableBookData.postValue(result)

        // The popups are offered only when the user can choose the location.
        if (result is Result.Success && !isFixedLocation()) {
            mutableShowLocationPrompt.postValue(!isOpen)
            mutableShowChangeSession.postValue(isVisible)
        }
    }

    override fun isFixedLocation(): Boolean = getLocationMode.isFixedLocation()

    /**
     * The web booking URL of a service at the selected location: its staff selection step when the
     * location lets clients pick staff, else its availability; with a staff id, that staff's
     * availability.
     */
    fun getBookServiceUrl(serviceId: Long, selectStaff: Boolean, staffId: Long? = null): String {
        val serviceUrl = cf2Repository.getAccountUrl(address).newBuilder()
            .addPathSegment("service")
            .addPathSegment(serviceId.toString())
            .addPathSegment("-")
        return when {
            staffId != null -> serviceUrl.addPathSegment("availability").addPathSegment("provider").addPathSegment(staffId.toString())
            selectStaff -> serviceUrl.addPathSegment("select-staff")
            else -> serviceUrl.addPathSegment("availability")
        }.build().toString()
    }

    /**
     * Stores that the location prompt was handled, then hides it.
     */
    override fun save() {
        locationSelectionStorage.save()
        mutableShowLocationPrompt.postValue(false)
    }

    /**
     * Stores that the location change was seen, then hides its popup.
     */
    override fun refresh() {
        locationChangeSessionStorage.refresh()
        mutableShowChangeSession.postValue(false)
    }

    companion object {
        const val TOP_STAFF_LIMIT = 5
        const val TOP_SERVICES_LIMIT = 5
    }
}
