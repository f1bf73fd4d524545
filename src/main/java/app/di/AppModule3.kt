package app.di

import app.analytics.Analytics
import app.auth.OAuthTokenParam
import app.auth.TokenStorage
import app.cache2.NetworkStateProvider
import app.cache2.SwitchState
import app.common.api.CommonAppConfig
import app.config.AppConfig
import app.constants.ConstantsHolder
import app.functional.DispatcherProvider
import app.functional.SchedulerProvider
import app.location.LocationDetails
import app.location.MutableLocationDetails
import app.location.MutableStateFlags
import app.location.StateFlags
import app.locationmode.GetLocationMode
import app.locationmode.SetLocationMode
import app.locations2.LocationSelectionUpdater
import app.network.RetrofitService
import app.service.ConfigStore
import app.service.DomainService
import app.sync.MutableSnapshot
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import dl.c0_2
import okhttp3.OkHttpClient

object AppModule3 : (ok.a_2) -> Unit {
    // Each entry builds a bean definition, indexes it in the module and, for singletons,
    // queues it for eager creation when the module is created at start.
    override fun invoke(module: ok.a_2) {
        // Every singleton below repeats the same three calls in this order. Dropping module.f
        // leaves the definition out of the index, and dropping the module.e() check skips its
        // eager creation at start. ServiceFactory resolves this DispatcherProvider when building
        // ClearUserData.
        val dispatcherProviderDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), DispatcherProvider::class, null, EmptyModelFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(dispatcherProviderDefinition)
        if (module.e()) {
            module.g(dispatcherProviderDefinition)
        }
        jk.e_2(module, dispatcherProviderDefinition)

        // This is an unqualified singleton that RepositoryFactory resolves by class alone, so a
        // second SchedulerProvider entry would need its own qualifier.
        val schedulerProviderDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), SchedulerProvider::class, null, ModelWrapperFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(schedulerProviderDefinition)
        if (module.e()) {
            module.g(schedulerProviderDefinition)
        }
        jk.e_2(module, schedulerProviderDefinition)

        val networkStateProviderDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), NetworkStateProvider::class, null, CacheImplFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(networkStateProviderDefinition)
        if (module.e()) {
            module.g(networkStateProviderDefinition)
        }
        jk.e_2(module, networkStateProviderDefinition)

        val constantsHolderDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), ConstantsHolder::class, null, EmptyStoreFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(constantsHolderDefinition)
        if (module.e()) {
            module.g(constantsHolderDefinition)
        }
        jk.e_2(module, constantsHolderDefinition)

        val mutableSnapshotDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), MutableSnapshot::class, null, ModeStoreFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(mutableSnapshotDefinition)
        if (module.e()) {
            module.g(mutableSnapshotDefinition)
        }
        jk.e_2(module, mutableSnapshotDefinition)

        // This entry is Factory kind, is wrapped by mk.a_2 rather than mk.e_2, and is never passed
        // to module.g, so it is left out of eager creation. RepositoryFactory and ServiceFactory
        // both resolve it.
        val getLocationModeDefinition = mk.a_2(
            jk.a_2(rk.c_2.a(), GetLocationMode::class, null, ModeViewModelFactory, jk.d_2.Factory, emptyList())
        )
        module.f(getLocationModeDefinition)
        jk.e_2(module, getLocationModeDefinition)

        // SetLocationMode follows the same Factory-kind pattern as GetLocationMode: it is indexed
        // but never queued for eager creation. Every Singleton here goes through mk.e_2 and every
        // Factory through mk.a_2, and the two should stay in step.
        val setLocationModeDefinition = mk.a_2(
            jk.a_2(rk.c_2.a(), SetLocationMode::class, null, LocationModeAltFactory, jk.d_2.Factory, emptyList())
        )
        module.f(setLocationModeDefinition)
        jk.e_2(module, setLocationModeDefinition)

        // RepositoryFactory reads this unqualified AppConfig. CommonAppConfig below is a separate
        // class registered with its own factory.
        val appConfigDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), AppConfig::class, null, AppConfigFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(appConfigDefinition)
        if (module.e()) {
            module.g(appConfigDefinition)
        }
        jk.e_2(module, appConfigDefinition)

        val commonAppConfigDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), CommonAppConfig::class, null, CommonAppConfigFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(commonAppConfigDefinition)
        if (module.e()) {
            module.g(commonAppConfigDefinition)
        }
        jk.e_2(module, commonAppConfigDefinition)

        val analyticsDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), Analytics::class, null, AnalyticsFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(analyticsDefinition)
        if (module.e()) {
            module.g(analyticsDefinition)
        }
        jk.e_2(module, analyticsDefinition)

        val converterDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), ge.c_2::class, null, MoshiFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(converterDefinition)
        if (module.e()) {
            module.g(converterDefinition)
        }
        jk.e_2(module, converterDefinition)

        // ApiServiceFactory resolves c0_2.b_2 with no qualifier, so this must stay the only
        // unqualified entry for that class.
        val retrofitBuilderDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), c0_2.b_2::class, null, RetrofitBuilderFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(retrofitBuilderDefinition)
        if (module.e()) {
            module.g(retrofitBuilderDefinition)
        }
        jk.e_2(module, retrofitBuilderDefinition)

        // Three OkHttpClient.Builder entries share one class and differ only by qualifier. This
        // Factory-kind entry uses httpClientFactoryKey, and singletons follow under
        // sharedHttpClientKey and apiOkHttpClientKey. Every lookup must name its key, and the keys
        // must stay distinct.
        val httpClientBuilderDefinition = mk.a_2(
            jk.a_2(
                rk.c_2.a(),
                OkHttpClient.Builder::class,
                httpClientFactoryKey,
                HttpClientFactory,
                jk.d_2.Factory,
                emptyList()
            )
        )
        module.f(httpClientBuilderDefinition)
        jk.e_2(module, httpClientBuilderDefinition)

        // Unlike the Factory-kind entry above, this is a singleton, so every lookup under
        // sharedHttpClientKey gets the same OkHttpClient.Builder.
        val sharedHttpClientBuilderDefinition = mk.e_2(
            jk.a_2(
                rk.c_2.a(),
                OkHttpClient.Builder::class,
                sharedHttpClientKey,
                NamedHttpClientFactory,
                jk.d_2.Singleton,
                emptyList()
            )
        )
        module.f(sharedHttpClientBuilderDefinition)
        if (module.e()) {
            module.g(sharedHttpClientBuilderDefinition)
        }
        jk.e_2(module, sharedHttpClientBuilderDefinition)

        val retrofitServiceDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), RetrofitService::class, null, RetrofitServiceFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(retrofitServiceDefinition)
        if (module.e()) {
            module.g(retrofitServiceDefinition)
        }
        jk.e_2(module, retrofitServiceDefinition)

        // TokenStorage is qualified by tokenStorageKey and must be requested with that key.
        val tokenStorageDefinition = mk.e_2(
            jk.a_2(
                rk.c_2.a(),
                TokenStorage::class,
                tokenStorageKey,
                AccountRepositoryFactory,
                jk.d_2.Singleton,
                emptyList()
            )
        )
        module.f(tokenStorageDefinition)
        if (module.e()) {
            module.g(tokenStorageDefinition)
        }
        jk.e_2(module, tokenStorageDefinition)

        val domainServiceDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), DomainService::class, null, DomainServiceFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(domainServiceDefinition)
        if (module.e()) {
            module.g(domainServiceDefinition)
        }
        jk.e_2(module, domainServiceDefinition)

        val configStoreDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), ConfigStore::class, null, ConfigStoreFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(configStoreDefinition)
        if (module.e()) {
            module.g(configStoreDefinition)
        }
        jk.e_2(module, configStoreDefinition)

        // OAuthTokenParam is qualified by oAuthTokenParamKey, like TokenStorage above, so lookups
        // need the same key.
        val oAuthTokenParamDefinition = mk.e_2(
            jk.a_2(
                rk.c_2.a(),
                OAuthTokenParam::class,
                oAuthTokenParamKey,
                AuthRepositoryFactory,
                jk.d_2.Singleton,
                emptyList()
            )
        )
        module.f(oAuthTokenParamDefinition)
        if (module.e()) {
            module.g(oAuthTokenParamDefinition)
        }
        jk.e_2(module, oAuthTokenParamDefinition)

        // ApiServiceFactory requests exactly this key and calls build() on the result. Each
        // MenuItemTypeApi it creates therefore gets a new OkHttpClient built from this one shared
        // builder.
        val apiHttpClientBuilderDefinition = mk.e_2(
            jk.a_2(
                rk.c_2.a(),
                OkHttpClient.Builder::class,
                apiOkHttpClientKey,
                ClientWithInterceptorsFactory,
                jk.d_2.Singleton,
                emptyList()
            )
        )
        module.f(apiHttpClientBuilderDefinition)
        if (module.e()) {
            module.g(apiHttpClientBuilderDefinition)
        }
        jk.e_2(module, apiHttpClientBuilderDefinition)

        // CacheDaoFactory takes its DAO from this singleton, so every DAO it returns belongs to
        // the same AppDatabase instance.
        val appDatabaseDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), AppDatabase::class, null, AppDatabaseFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(appDatabaseDefinition)
        if (module.e()) {
            module.g(appDatabaseDefinition)
        }
        jk.e_2(module, appDatabaseDefinition)

        // VersionDatabase is a singleton separate from AppDatabase, and each has its own factory.
        val versionDatabaseDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), VersionDatabase::class, null, VersionDatabaseFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(versionDatabaseDefinition)
        if (module.e()) {
            module.g(versionDatabaseDefinition)
        }
        jk.e_2(module, versionDatabaseDefinition)

        val switchStateDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), SwitchState::class, null, PreferencesCacheFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(switchStateDefinition)
        if (module.e()) {
            module.g(switchStateDefinition)
        }
        jk.e_2(module, switchStateDefinition)

        val databaseHelperDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), i1.x_2::class, null, DatabaseHelperFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(databaseHelperDefinition)
        if (module.e()) {
            module.g(databaseHelperDefinition)
        }
        jk.e_2(module, databaseHelperDefinition)

        // ServiceFactory requests MutableLocationDetails by this exact class. LocationDetails
        // below is a separate singleton built by a different factory, so the two cannot stand in
        // for each other in lookups.
        val mutableLocationDetailsDefinition = mk.e_2(
            jk.a_2(
                rk.c_2.a(),
                MutableLocationDetails::class,
                null,
                LocationSelectionStoreFactory,
                jk.d_2.Singleton,
                emptyList()
            )
        )
        module.f(mutableLocationDetailsDefinition)
        if (module.e()) {
            module.g(mutableLocationDetailsDefinition)
        }
        jk.e_2(module, mutableLocationDetailsDefinition)

        val locationDetailsDefinition = mk.e_2(
            jk.a_2(
                rk.c_2.a(),
                LocationDetails::class,
                null,
                LocationSelectionProviderFactory,
                jk.d_2.Singleton,
                emptyList()
            )
        )
        module.f(locationDetailsDefinition)
        if (module.e()) {
            module.g(locationDetailsDefinition)
        }
        jk.e_2(module, locationDetailsDefinition)

        // Like the location details pair, MutableStateFlags and StateFlags are separate singletons
        // built by different factories.
        val mutableStateFlagsDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), MutableStateFlags::class, null, LocationChangeShaFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(mutableStateFlagsDefinition)
        if (module.e()) {
            module.g(mutableStateFlagsDefinition)
        }
        jk.e_2(module, mutableStateFlagsDefinition)

        val stateFlagsDefinition = mk.e_2(
            jk.a_2(rk.c_2.a(), StateFlags::class, null, ServiceAliasFactory, jk.d_2.Singleton, emptyList())
        )
        module.f(stateFlagsDefinition)
        if (module.e()) {
            module.g(stateFlagsDefinition)
        }
        jk.e_2(module, stateFlagsDefinition)

        // This is the last entry, so its eager creation is queued after all the singletons above.
        val locationSelectionUpdaterDefinition = mk.e_2(
            jk.a_2(
                rk.c_2.a(),
                LocationSelectionUpdater::class,
                null,
                SessionManagerFactory,
                jk.d_2.Singleton,
                emptyList()
            )
        )
        module.f(locationSelectionUpdaterDefinition)
        if (module.e()) {
            module.g(locationSelectionUpdaterDefinition)
        }
        jk.e_2(module, locationSelectionUpdaterDefinition)
    }
}
