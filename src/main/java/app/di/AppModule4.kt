/*
 * Declares two Koin modules that wire the app's dependency graph. AppModule4 hands the resolving
 * scope and the definition parameters to a set of factory classes. LocationModule builds the
 * location stack: cached DAOs taken from AppDatabase and a Retrofit LocationApi feed
 * LocationRepositoryImpl, which the use cases and view models share. Koin resolves each get() when
 * the instance is first requested, so declaration order does not matter, but every requested type
 * must be registered by the time it is requested.
 */
package app.di

import android.location.Geocoder
import app.common.api.AppConfig
import app.data.dao.BookingSettingsRepository
import app.data.dao.MenuItemTypeRepository
import app.data.location.BaseLocationAccessDao
import app.data.location.LocationDao
import app.home.HomeViewModel
import app.home.interactor.ClearUserData
import app.home.interactor.GetHomeState
import app.home.interactor.LogoutUser
import app.location.AddressGeocoder
import app.location.CurrentLocationSource
import app.location.LocationDetails
import app.location.LocationRepository
import app.location.MutableLocationDetails
import app.location.MutableStateFlags
import app.location.api.LocationApi
import app.location.cache.LocationRepositoryImpl
import app.location.cache.FusedLocationProvider
import app.location.cache.GeocoderAddressLookup
import app.location2.LocationCountViewModel
import app.location2.LocationResultsViewModel
import app.location2.LocationSelectionViewModel
import app.location2.LocationSelectionViewModel2
import app.location2.PagedLocationViewModel
import app.locations2.GetFilteredLocations
import app.locations2.GetFirstLocation
import app.locations2.GetLocationBookingSettings
import app.locations2.GetLocationById
import app.locations2.GetLocationStaff
import app.locations2.GetLocationSummary
import app.locations2.LoadLocationsAndSelect
import app.locations2.UserLocationsProvider
import app.menu.data.MenuItemTypeService
import app.social.domain.GetSocialMediaAccounts
import app.splash.remote.MenuItemTypeApi
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import app.config.AppConfig as AppSettings
import retrofit2.Retrofit
import okhttp3.HttpUrl
import app.location3.GetLocationMode
import locationmode.UpdateLocationMode
import login.interactor.GetLoginStatus
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each definition gives its factory class the Koin scope (this) and the caller's ParametersHolder
 * (it), so those classes can resolve their own dependencies and read any passed values.
 */
val AppModule4 = module {
    // This is the only binding here with an explicit type, so CacheDaoFactory is looked up as
    // MenuItemTypeRepository; the other singles are looked up by their own class.
    single<MenuItemTypeRepository>(createdAtStart = false) {
        CacheDaoFactory(this, it)
    }

    single {
        ApiServiceFactory(this, it)
    }

    single {
        RepositoryFactory(this, it)
    }

    single {
        ManagerFactory(this, it)
    }

    single {
        ProviderFactory(this, it)
    }

    single {
        ServiceFactory(this, it)
    }

    single {
        SessionFactory(this, it)
    }

    // viewModel keeps the instance for the lifetime of the requesting ViewModelStoreOwner, unlike
    // the application-wide singles above.
    viewModel {
        ViewModelFactory(this, it)
    }
}

/**
 * Use cases are registered as factory, so each get() builds a new instance and no state is shared
 * between callers.
 */
val LocationModule = module {
    factory {
        GetFilteredLocations(
            locationRepository = get<LocationRepository>(),
            menuItemTypesRepository = get<MenuItemTypeService>(),
        )
    }

    factory {
        LoadLocationsAndSelect(
            locationRepository = get<LocationRepository>(),
            updateLocationMode = get<UpdateLocationMode>(),
            locationSelectionStorage = get<MutableLocationDetails>(),
        )
    }

    // Gets a new GetFilteredLocations from the factory above, so lookups by id go through the same
    // filtering path as the list results.
    factory {
        GetLocationById(
            getLocations = get<GetFilteredLocations>()
        )
    }

    factory {
        UserLocationsProvider(
            getLocations = get<GetFilteredLocations>(),
            userLocationRepository = get<CurrentLocationSource>(),
        )
    }

    factory {
        GetLocationBookingSettings(
            locationRepository = get<LocationRepository>()
        )
    }

    factory {
        GetLocationStaff(
            locationRepository = get<LocationRepository>()
        )
    }

    factory {
        GetLocationSummary(
            getLocation = get<GetLocationById>(),
            getSocialMediaAccounts = get<GetSocialMediaAccounts>(),
            getLocationBookingSettings = get<GetLocationBookingSettings>(),
        )
    }

    // This view model and its siblings below all request MutableLocationDetails, so a selection
    // they write is visible to the others only if that type is bound as a single.
    viewModel {
        LocationSelectionViewModel2(
            getLocationDetails = get<GetLocationSummary>(),
            geoCoderRepository = get<AddressGeocoder>(),
            cf2Repository = get<AppConfig>(),
            getLocationMode = get<GetLocationMode>(),
            locationSelectionStorage = get<MutableLocationDetails>(),
            locationChangeSessionStorage = get<MutableStateFlags>(),
        )
    }

    viewModel {
        LocationCountViewModel(
            locationRepository = get<LocationRepository>(),
            locationSelectionStorage = get<MutableLocationDetails>(),
        )
    }

    // The two flags are passed by position as definition parameters
    viewModel { (create: Boolean?, filterByService: Boolean?) ->
        PagedLocationViewModel(
            locationSelectionStorage = get<MutableLocationDetails>(),
            locationRepository = get<LocationRepository>(),
            menuItemTypesRepository = get<MenuItemTypeService>(),
            buySeries = create,
            buyGc = filterByService,
        )
    }

    // Exposes the database's clientDao property as the booking-settings source used by
    // LocationRepositoryImpl.
    single<BookingSettingsRepository> {
        get<AppDatabase>().clientDao
    }

    // Reads two nullable flags by position: the first goes to buySeries and the second to buyGc,
    // so callers must keep that order in parametersOf.
    viewModel { (create: Boolean?, select: Boolean?) ->
        LocationResultsViewModel(
            locationSelectionStorage = get<MutableLocationDetails>(),
            locationRepository = get<LocationRepository>(),
            getLocations = get<UserLocationsProvider>(),
            buySeries = create,
            buyGc = select,
        )
    }

    viewModel {
        LocationSelectionViewModel(
            getLocationHours = get<GetLocationStaff>(),
            locationSelectionProvider = get<LocationDetails>(),
        )
    }

    // Both location DAOs come from the same AppDatabase instance, and each is resolved once.
    single<LocationDao> {
        get<AppDatabase>().locationCacheDao
    }

    single<BaseLocationAccessDao> {
        get<AppDatabase>().locationDao
    }

    // API client built from the shared builder with the named HTTP client
    single<LocationApi> {
        val retrofitBuilder = get<Retrofit.Builder>()
        // The OkHttp client builder and the base URL are both looked up by qualifier, which keeps
        // this API separate from other clients of the same type.
        val okHttpClientBuilder = get<OkHttpClient.Builder>(apiOkHttpClientKey)
        // Runs once, because this is a single, so every LocationApi user shares the one client
        // built here.
        retrofitBuilder
            .baseUrl(get<HttpUrl>(apiBaseUrlKey))
            .client(okHttpClientBuilder.build())
            .build()
            .create(LocationApi::class.java)
    }

    // As a single, this keeps the first GetFilteredLocations it resolves for the rest of the app's
    // life, even though that type is a factory.
    single {
        GetFirstLocation(
            get<GetFilteredLocations>()
        )
    }

    // Combines the remote API with three local DAOs, so the single repository instance holds the
    // state every location consumer shares.
    single<LocationRepository> {
        LocationRepositoryImpl(
            configurationRepository = get<AppSettings>(),
            getLocationMode = get<GetLocationMode>(),
            remoteLocationService = get<LocationApi>(),
            cachedLocationService = get<LocationDao>(),
            cachedLocationAccessService = get<BaseLocationAccessDao>(),
            cachedLocationBookingSettingsService = get<BookingSettingsRepository>(),
        )
    }

    single<AddressGeocoder> {
        // Geocoder gets the application context from androidContext(), so it does not hold an
        // Activity.
        GeocoderAddressLookup(Geocoder(androidContext()))
    }

    single<FusedLocationProviderClient> {
        LocationServices.getFusedLocationProviderClient(
            androidContext()
        )
    }

    // Wraps the single fused client and feeds UserLocationsProvider with the device's current
    // position.
    single<CurrentLocationSource> {
        FusedLocationProvider(fusedClient = get<FusedLocationProviderClient>())
    }
}
