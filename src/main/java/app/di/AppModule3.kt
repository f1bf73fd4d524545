/*
 * Registers shared application services in a Koin module by building each bean definition by hand
 * instead of through the module DSL. Each entry pairs a class, an optional qualifier and a factory
 * object from this package, all under the root scope qualifier. Factories run only on a get:
 * singleton entries keep the first instance and hand it to every later resolver, such as
 * RepositoryFactory, ServiceFactory or ApiServiceFactory, while factory-kind entries build anew
 * each time. The suppression at the top lets this file reach Koin members that are internal to the
 * library, namely indexPrimaryType, prepareForCreationAtStart and _createdAtStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.di

import com.squareup.moshi.Moshi
import app.auth.OAuthTokenParam
import app.auth.TokenStorage
import app.cache2.NetworkStateProvider
import app.cache2.SwitchState
import app.common.api.AppConfig as CommonAppConfig
import app.config.AppConfig
import app.constants.ConstantsHolder
import app.functional.DispatcherProvider
import app.functional.SchedulerProvider
import app.location.LocationDetails
import app.location.MutableLocationDetails
import app.location.MutableStateFlags
import app.location.StateFlags
import app.location3.GetLocationMode
import app.web.tunnel.MoshiConverterFactory
import locationmode.UpdateLocationMode
import app.locations2.LocationSelectionUpdater
import app.auth.service.AuthService
import session.SessionTokenProvider
import session.BookerSession
import app.sync.MutableSnapshot
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import androidx.work.WorkManager
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Written as a function of Module, so it can be passed wherever a (Module) -> Unit is accepted;
 * each call adds every entry below to the given module, and no dependency is looked up while it
 * runs.
 */
object AppModule3 : (Module) -> Unit {
    // Each entry builds a bean definition, indexes it in the module and, for singletons,
    // queues it for eager creation when the module is created at start.
    override fun invoke(module: Module) {
        // Every singleton below repeats the same three calls in this order. Dropping module.indexPrimaryType
        // leaves the definition out of the index, and dropping the module._createdAtStart check skips its
        // eager creation at start. ServiceFactory resolves this DispatcherProvider when building
        // ClearUserData.
        val dispatcherProviderDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, DispatcherProvider::class, null, EmptyModelFactory, Kind.Singleton, emptyList())
        )
        // The index key combines the class, the qualifier and the scope qualifier, here
        // DispatcherProvider, none and root; an unqualified get for DispatcherProvider in the root
        // scope lands on this key.
        module.indexPrimaryType(dispatcherProviderDefinition)
        // _createdAtStart is a flag of the whole module, so eagerness is decided by how the module
        // was made rather than per entry; with it false, this singleton is made on its first get
        // instead.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(dispatcherProviderDefinition)
        }
        KoinDefinition(module, dispatcherProviderDefinition)

        // RepositoryFactory resolves SchedulerProvider without a qualifier and passes it to
        // MenuItemTypesRepositoryImpl; being a singleton, one instance is shared by every
        // repository built there.
        val schedulerProviderDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, SchedulerProvider::class, null, ModelWrapperFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(schedulerProviderDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(schedulerProviderDefinition)
        }
        KoinDefinition(module, schedulerProviderDefinition)

        // The empty list is the set of secondary types, so this entry is found only by
        // NetworkStateProvider itself, not by any supertype; every entry in this method passes an
        // empty list the same way.
        val networkStateProviderDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, NetworkStateProvider::class, null, CacheImplFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(networkStateProviderDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(networkStateProviderDefinition)
        }
        KoinDefinition(module, networkStateProviderDefinition)

        // ConstantsHolder gets a single cached instance from EmptyStoreFactory; as with the
        // others, that factory is not called until the first get or eager creation.
        val constantsHolderDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, ConstantsHolder::class, null, EmptyStoreFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(constantsHolderDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(constantsHolderDefinition)
        }
        KoinDefinition(module, constantsHolderDefinition)

        val mutableSnapshotDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, MutableSnapshot::class, null, ModeStoreFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(mutableSnapshotDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(mutableSnapshotDefinition)
        }
        KoinDefinition(module, mutableSnapshotDefinition)

        // This entry is Factory kind, is wrapped by FactoryInstanceFactory rather than SingleInstanceFactory, and is never passed
        // to module.prepareForCreationAtStart, so it is left out of eager creation. RepositoryFactory and ServiceFactory
        // both resolve it.
        val getLocationModeDefinition = FactoryInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, GetLocationMode::class, null, ModeViewModelFactory, Kind.Factory, emptyList())
        )
        // A FactoryInstanceFactory keeps no instance, so each get runs ModeViewModelFactory again;
        // RepositoryFactory and ServiceFactory therefore each receive their own GetLocationMode
        // rather than a shared one.
        module.indexPrimaryType(getLocationModeDefinition)
        KoinDefinition(module, getLocationModeDefinition)

        // SetLocationMode follows the same Factory-kind pattern as GetLocationMode: it is indexed
        // but never queued for eager creation. Every Singleton here goes through SingleInstanceFactory and every
        // Factory through FactoryInstanceFactory, and the two should stay in step.
        val setLocationModeDefinition = FactoryInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, UpdateLocationMode::class, null, LocationModeAltFactory, Kind.Factory, emptyList())
        )
        // Indexed under UpdateLocationMode::class; a new instance comes from
        // LocationModeAltFactory on each get.
        module.indexPrimaryType(setLocationModeDefinition)
        KoinDefinition(module, setLocationModeDefinition)

        // This is app.config.AppConfig, the class RepositoryFactory resolves; it and
        // CommonAppConfig below are different classes, so both can stay unqualified without
        // sharing an index key.
        val appConfigDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, AppConfig::class, null, AppConfigFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(appConfigDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(appConfigDefinition)
        }
        KoinDefinition(module, appConfigDefinition)

        // CommonAppConfig is only an import alias for app.common.api.AppConfig; a resolver has to
        // name that class to reach this entry, since Koin keys on the real class.
        val commonAppConfigDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, CommonAppConfig::class, null, CommonAppConfigFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(commonAppConfigDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(commonAppConfigDefinition)
        }
        KoinDefinition(module, commonAppConfigDefinition)

        // Koin keys this entry by Moshi::class alone, so the value's name plays no part; any
        // unqualified get for Moshi returns the one instance AnalyticsFactory makes.
        val analyticsDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, Moshi::class, null, AnalyticsFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(analyticsDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(analyticsDefinition)
        }
        KoinDefinition(module, analyticsDefinition)

        // The key is the MoshiConverterFactory imported from app.web.tunnel, so only a get for
        // that class reaches this singleton from MoshiFactory.
        val converterDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, MoshiConverterFactory::class, null, MoshiFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(converterDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(converterDefinition)
        }
        KoinDefinition(module, converterDefinition)

        // ApiServiceFactory resolves Retrofit.Builder with no qualifier, so this must stay the only
        // unqualified entry for that class.
        val retrofitBuilderDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, Retrofit.Builder::class, null, RetrofitBuilderFactory, Kind.Singleton, emptyList())
        )
        // Retrofit.Builder setters change the builder and return it, and this singleton is shared,
        // so the baseUrl and client ApiServiceFactory sets on it stay on the builder for the next
        // resolver.
        module.indexPrimaryType(retrofitBuilderDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(retrofitBuilderDefinition)
        }
        KoinDefinition(module, retrofitBuilderDefinition)

        // With Kind.Factory, each get under httpClientFactoryKey runs HttpClientFactory and
        // returns a new OkHttpClient.Builder, so settings one caller adds do not reach any other.
        val httpClientBuilderDefinition = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                OkHttpClient.Builder::class,
                httpClientFactoryKey,
                HttpClientFactory,
                Kind.Factory,
                emptyList()
            )
        )
        module.indexPrimaryType(httpClientBuilderDefinition)
        KoinDefinition(module, httpClientBuilderDefinition)

        // Three entries share OkHttpClient.Builder and differ only by qualifier:
        // httpClientFactoryKey (new per get), sharedHttpClientKey (this one, cached) and
        // apiOkHttpClientKey (cached). A get with no qualifier matches none of the three.
        val sharedHttpClientBuilderDefinition = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                OkHttpClient.Builder::class,
                sharedHttpClientKey,
                NamedHttpClientFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        module.indexPrimaryType(sharedHttpClientBuilderDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(sharedHttpClientBuilderDefinition)
        }
        KoinDefinition(module, sharedHttpClientBuilderDefinition)

        val retrofitServiceDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, AuthService::class, null, RetrofitServiceFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(retrofitServiceDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(retrofitServiceDefinition)
        }
        KoinDefinition(module, retrofitServiceDefinition)

        // Qualified by tokenStorageKey, so a get for TokenStorage must pass that same qualifier;
        // an unqualified get does not reach this entry.
        val tokenStorageDefinition = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                TokenStorage::class,
                tokenStorageKey,
                AccountRepositoryFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        module.indexPrimaryType(tokenStorageDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(tokenStorageDefinition)
        }
        KoinDefinition(module, tokenStorageDefinition)

        // BookerSession and SessionTokenProvider below are separate unqualified singletons, each
        // made by its own factory; neither entry can be resolved through the other's class.
        val domainServiceDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, BookerSession::class, null, DomainServiceFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(domainServiceDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(domainServiceDefinition)
        }
        KoinDefinition(module, domainServiceDefinition)

        val configStoreDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, SessionTokenProvider::class, null, ConfigStoreFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(configStoreDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(configStoreDefinition)
        }
        KoinDefinition(module, configStoreDefinition)

        // OAuthTokenParam is also qualified, by oAuthTokenParamKey; AuthRepositoryFactory runs
        // once and its result is reused for every get with that key.
        val oAuthTokenParamDefinition = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                OAuthTokenParam::class,
                oAuthTokenParamKey,
                AuthRepositoryFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        module.indexPrimaryType(oAuthTokenParamDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(oAuthTokenParamDefinition)
        }
        KoinDefinition(module, oAuthTokenParamDefinition)

        // ApiServiceFactory resolves this builder by apiOkHttpClientKey and calls build() on it
        // each time it runs; since the builder is a cached singleton, every client it builds
        // starts from the same shared settings.
        val apiHttpClientBuilderDefinition = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                OkHttpClient.Builder::class,
                apiOkHttpClientKey,
                ClientWithInterceptorsFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        module.indexPrimaryType(apiHttpClientBuilderDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(apiHttpClientBuilderDefinition)
        }
        KoinDefinition(module, apiHttpClientBuilderDefinition)

        // CacheDaoFactory resolves this AppDatabase and reads clientCacheDao from it, so every
        // MenuItemTypeRepository it supplies comes from this one cached database instance.
        val appDatabaseDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, AppDatabase::class, null, AppDatabaseFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(appDatabaseDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(appDatabaseDefinition)
        }
        KoinDefinition(module, appDatabaseDefinition)

        // VersionDatabase is a different class from AppDatabase, so it gets its own key and its
        // own cached instance from VersionDatabaseFactory.
        val versionDatabaseDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, VersionDatabase::class, null, VersionDatabaseFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(versionDatabaseDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(versionDatabaseDefinition)
        }
        KoinDefinition(module, versionDatabaseDefinition)

        val switchStateDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, SwitchState::class, null, PreferencesCacheFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(switchStateDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(switchStateDefinition)
        }
        KoinDefinition(module, switchStateDefinition)

        // Keyed by WorkManager::class with no qualifier, so any unqualified get for WorkManager
        // returns the instance DatabaseHelperFactory makes once.
        val databaseHelperDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, WorkManager::class, null, DatabaseHelperFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(databaseHelperDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(databaseHelperDefinition)
        }
        KoinDefinition(module, databaseHelperDefinition)

        // ServiceFactory resolves MutableLocationDetails from here and passes it into
        // ClearUserData; being a singleton, that is the same instance every other resolver of this
        // class sees.
        val mutableLocationDetailsDefinition = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                MutableLocationDetails::class,
                null,
                LocationSelectionStoreFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        module.indexPrimaryType(mutableLocationDetailsDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(mutableLocationDetailsDefinition)
        }
        KoinDefinition(module, mutableLocationDetailsDefinition)

        // LocationDetails has its own entry and factory, and the empty secondary-type lists mean
        // it is not bound to the MutableLocationDetails definition above, so the two gets go to
        // separate factories.
        val locationDetailsDefinition = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                LocationDetails::class,
                null,
                LocationSelectionProviderFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        module.indexPrimaryType(locationDetailsDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(locationDetailsDefinition)
        }
        KoinDefinition(module, locationDetailsDefinition)

        // MutableStateFlags and StateFlags below follow the same split as the location details
        // pair: two keys, two factories, each cached on its own.
        val mutableStateFlagsDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, MutableStateFlags::class, null, LocationChangeShaFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(mutableStateFlagsDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(mutableStateFlagsDefinition)
        }
        KoinDefinition(module, mutableStateFlagsDefinition)

        val stateFlagsDefinition = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, StateFlags::class, null, ServiceAliasFactory, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(stateFlagsDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(stateFlagsDefinition)
        }
        KoinDefinition(module, stateFlagsDefinition)

        // SessionManagerFactory is stored, not called, here; its lookups happen at the first get
        // or at eager creation, when every entry of this method is already indexed.
        val locationSelectionUpdaterDefinition = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                LocationSelectionUpdater::class,
                null,
                SessionManagerFactory,
                Kind.Singleton,
                emptyList()
            )
        )
        module.indexPrimaryType(locationSelectionUpdaterDefinition)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(locationSelectionUpdaterDefinition)
        }
        KoinDefinition(module, locationSelectionUpdaterDefinition)
    }
}
