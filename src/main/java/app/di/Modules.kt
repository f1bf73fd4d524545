package app.di

import app.common.api.Clearable
import app.data.dao.VersionCheckRepository
import app.more.AccountNameProvider
import app.more.AppVersionProvider
import app.more.BookerTokenProvider
import app.more.Cf2ValueProvider
import app.more.MenuGroupsFetcher
import app.menu.source.MenuGroupsProvider
import menu2.MenuApi
import menugroup.data.MenuGroupsRepository
import app.booking.repository.BookingCatalogRepository
import app.category.CategoryOptionsRepository
import remote.RemoteStaffService
import app.more.PrivacyPolicyUrlProvider
import app.menu.data.VersionChecker
import app.splash.data.VersionCheckRepositoryImpl
import app.splash.remote.ConfigApi
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import feature.more.MoreViewModel
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The definitions of app/di that none of the modules names: the user token chain, the start
 * (splash) with its version check, the booking dashboard and its pricing, the More tab.
 */
val DefinitionsModule = module {
    single(userStorageKey, definition = PreferencesDefinition)
    single(userParamKey, definition = DataSourceDefinition)
    single(apiUserOkHttpClientKey, definition = OkHttpClientDefinition)
    single(definition = ApiServiceDefinition)
    single(definition = AppRepositoryDefinition)
    single(definition = CacheDefinition)
    single(definition = ConfigDefinition)
    single(definition = ReminderDefinition)
    single(definition = ReminderManagerDefinition)
    viewModel(definition = DashboardViewModelDefinition)
    single<VersionCheckRepository> { get<VersionDatabase>().versionDao() }
    single<ConfigApi> {
        get<Retrofit.Builder>().baseUrl(get<HttpUrl>(versionCheckBaseUrlKey))
            .client(get<OkHttpClient.Builder>(okHttpClientKey).build()).build().create(ConfigApi::class.java)
    }
    single<VersionChecker> { VersionCheckRepositoryImpl(get(), get(), get()) }
    single<Clearable> { provideWebStorageClearer() }
    single { get<AppDatabase>().userDao }
    single { get<AppDatabase>().appointmentDao }
    single { get<AppDatabase>().pricingOptionQueries }
    single { ApiClientProvider(this, it) }
    single { DaoProvider(this, it) }
    single { RepositoryProvider(this, it) }
    single { ServiceProvider(this, it) }
    single { GatewayProvider(this, it) }
    single { CoordinatorProvider(this, it) }
    viewModel { ViewModelProvider(this, it) }
    factory { MenuGroupsFetcher(get()) }
    single<MenuApi> {
        get<Retrofit.Builder>().baseUrl(get<HttpUrl>(apiBaseUrlKey))
            .client(get<OkHttpClient.Builder>(apiOkHttpClientKey).build()).build().create(MenuApi::class.java)
    }
    single<MenuGroupsProvider> { MenuGroupsRepository(get(), get(), get()) }
    single { get<AppDatabase>().staffDao }
    single<RemoteStaffService> {
        get<Retrofit.Builder>().baseUrl(get<HttpUrl>(apiBaseUrlKey))
            .client(get<OkHttpClient.Builder>(apiOkHttpClientKey).build()).build().create(RemoteStaffService::class.java)
    }
    single<CategoryOptionsRepository> { BookingCatalogRepository(get(), get(), get(), get(), get(), get(), get()) }
    factory { PrivacyPolicyUrlProvider() }
    factory { AppVersionProvider(androidContext().packageManager.getPackageInfo(androidContext().packageName, 0).versionName.orEmpty()) }
    factory { AccountNameProvider(get()) }
    factory { BookerTokenProvider(get(userStorageKey), get()) }
    factory { Cf2ValueProvider(get()) }
    viewModel {
        MoreViewModel(
            getLocationMode = get(),
            getPrivacyPolicyUrl = get(),
            getAppVersion = get(),
            getEditAccountUrl = get(),
            getCustomerEmail = get(),
            logoutUser = get(),
            getBuyOptionPathSegments = get(),
            dispatcherProvider = get(),
            getLoginStatus = get(),
            getMenuGroupTalleLia = get(),
            locationSelectionStorage = get(),
            locationChangeSessionStorage = get(),
            getLocationBookingSettings = get(),
        )
    }
}

/**
 * The four base URLs under the keys the definitions look them up with, the app's modules, then
 * the modules the Application adds.
 */
fun createModules(
    remote: HttpUrl,
    repository: HttpUrl,
    cache: HttpUrl,
    ui: HttpUrl,
    extraModules: () -> Array<Module>
): List<Module> {
    val baseUrls = module {
        single(apiBaseUrlKey, definition = ConstantDefinition(remote))
        single(passwordAuthBaseUrlKey, definition = ConstantDefinition(repository))
        single(bmaBaseUrlKey, definition = ConstantDefinition(cache))
        single(versionCheckBaseUrlKey, definition = ConstantDefinition(ui))
    }
    return listOf(
        baseUrls,
        module { AppModule(this) },
        module { AppModule2(this) },
        module { AppModule3(this) },
        AppModule4,
        LocationModule,
        ServiceModule,
        ViewModelModule,
        DatabaseModule,
        DefinitionsModule,
        MembershipsModule,
        WebModule,
        LoginModule
    ) + extraModules()
}
