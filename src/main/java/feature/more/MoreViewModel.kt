/*
 * Supplies a menu screen with account details, login status, a fetched list of buy-section menu
 * groups and a sign-out action. Location details and state flags are delegated to the injected
 * storages. The two handled callbacks are overridden so they also clear this class's own flags.
 * Menu groups load only after refreshTalleLia sets the trigger. Each load fills in the store
 * group's path and, outside single-location mode, republishes the location flags.
 */
package feature.more

import analytics2.BreadcrumbTracker
import app.cache2.CacheMode
import app.coroutines.catchExceptCancellation
import app.functional.DispatcherProvider
import app.functional.Result
import app.home.interactor.LogoutUser
import app.location.MutableLocationDetails
import app.location.MutableStateFlags
import app.location.toLiveData
import app.locations2.GetLocationBookingSettings
import app.more.AccountNameProvider
import app.more.AppVersionProvider
import app.more.BookerTokenProvider
import app.more.Cf2ValueProvider as BuyOptionPathSegmentsProvider
import app.more.MenuGroupsFetcher
import app.more.PrivacyPolicyUrlProvider
import app.query2.ApiQuery
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import app.location3.GetLocationMode
import login.interactor.GetLoginStatus
import menu.MenuGroupEntity
import java.util.Locale

internal class MoreViewModel(
    private val getLocationMode: GetLocationMode,
    private val getPrivacyPolicyUrl: PrivacyPolicyUrlProvider,
    private val getAppVersion: AppVersionProvider,
    private val getEditAccountUrl: AccountNameProvider,
    private val getCustomerEmail: BookerTokenProvider,
    private val logoutUser: LogoutUser,
    private val getBuyOptionPathSegments: BuyOptionPathSegmentsProvider,
    private val dispatcherProvider: DispatcherProvider,
    getLoginStatus: GetLoginStatus,
    private val getMenuGroupTalleLia: MenuGroupsFetcher,
    private val locationSelectionStorage: MutableLocationDetails,
    private val locationChangeSessionStorage: MutableStateFlags,
    private val getLocationBookingSettings: GetLocationBookingSettings,
) : BaseViewModel(),
    MutableLocationDetails by locationSelectionStorage,
    MutableStateFlags by locationChangeSessionStorage {

    val locationState = toLiveData(subscriptions())

    /**
     * Set after each menu load and reset to false by the matching handled callback.
     */
    private val locationChangeFlag = MutableLiveData<Boolean>()
    val locationChangeFlagLive: LiveData<Boolean>
        get() = locationChangeFlag

    private val locationSelectionFlag = MutableLiveData<Boolean>()
    val locationSelectionFlagLive: LiveData<Boolean>
        get() = locationSelectionFlag

    private val talleLiaTrigger = MutableLiveData<Boolean?>(null)
    val talleLia = talleLiaTrigger.switchMap { forceRefresh ->
        liveData<Result<List<MenuGroupEntity>>> {
            // The trigger starts as null, so nothing is fetched or emitted until
            // refreshTalleLia is called.
            if (forceRefresh != true) return@liveData
            try {
                // Asks for groups in the BUY section, sorted by position, for the current account
                // name.
                val result = getMenuGroupTalleLia.execute(
                    ApiQuery(
                        accountName = address,
                        sectionFilter = "BUY",
                        sortBy = listOf("position"),
                        source = CacheMode.Unspecified
                    )
                )
                // A group matches when its lowercased name contains "store". With groups "Gift
                // Cards" and "Online Store", only the second matches, and only the first match is
                // ever changed.
                val buyMenuGroupEntity = result.any { it.name.lowercase(Locale.getDefault()).contains("store") }
                val storeMenuGroupEntity = result.firstOrNull { it.name.lowercase(Locale.getDefault()).contains("store") }
                if (buyMenuGroupEntity && storeMenuGroupEntity != null) {
                    // The store group links to the location's external e-commerce page
                    val externalCheckoutLink = getLocationBookingSettings.execute(locationId).awaitFirst().externalECommerceLink
                    storeMenuGroupEntity.apply {
                        // A missing link becomes an empty path rather than null.
                        pathSegments = externalCheckoutLink ?: ""
                    }
                }
                // The list is emitted whether or not a store group was found.
                emit(Result.success(result))
                // The builder runs on the main dispatcher by default, so the flags can be set
                // directly. Selection is raised when not open, and change is raised when visible.
                if (!isLocationModeActive()){
                    locationSelectionFlag.value = !isOpen
                    locationChangeFlag.value = isVisible
                }
            } catch (e: Throwable) {
                // Other failures from the fetch or the settings lookup reach observers as a
                // failure result instead of ending the stream.
                e.catchExceptCancellation { emit(Result.failure(e)) }
            }
        }
    }
    val loginStatus = getLoginStatus.observeStatus().asLiveData()

    fun getAppVersion() = getAppVersion.invoke()

    fun getCustomerEmail() = getCustomerEmail.invoke()

    fun getPrivacyPolicyUrl() = getPrivacyPolicyUrl.invoke()

    fun refreshTalleLia() {
        // Each call makes switchMap build a new liveData block even when the value is already
        // true, so every call reloads. setValue must run on the main thread.
        talleLiaTrigger.value = true
    }

    fun signOut(): Job {
        return viewModelScope.launch {
            // Logout and both breadcrumbs run on the IO dispatcher. The completed event is logged
            // only when logoutUser returns without throwing.
            withContext(dispatcherProvider.ioDispatcher) {
                BreadcrumbTracker.logEvent("Login", "login", "login", "logout", "started")
                logoutUser()
                BreadcrumbTracker.logEvent("Login", "login", "login", "logout", "completed")
            }
        }
    }
    fun isLocationModeActive():Boolean{
       return getLocationMode().isSingleLocation
    }

    override fun onLocationSelectionHandled() {
        locationSelectionStorage.onLocationSelectionHandled()
        // The storage is told first, then the local flag is set to false so observers stop
        // reacting.
        locationSelectionFlag.value = false
    }

    override fun onLocationChangeHandled() {
        locationChangeSessionStorage.onLocationChangeHandled()
        locationChangeFlag.value = false
    }
}
