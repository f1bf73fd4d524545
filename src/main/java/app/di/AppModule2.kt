/*
 * Registers appointment components in a Koin Module by hand. Each one is a BeanDefinition in the
 * root scope with no qualifier and no secondary types, wrapped in a single-instance or factory
 * wrapper. No component is built during invoke. The fourth BeanDefinition argument is the function
 * Koin calls later with a Scope and ParametersHolder, the same shape as the Function2 provider
 * objects in this package. Singleton wrappers give every lookup the same object, while factory
 * wrappers run their builder again for each lookup. The suppressions let the file use module
 * members such as indexPrimaryType and _createdAtStart directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.di

import alarms.AlarmIntentFactory
import app.appointment.domain.AppointmentByIdWithAlarmSync
import app.appointment.domain.AppointmentCompletableByIdWithAlarmSync
import app.appointment.domain.AppointmentCompletableUseCase
import app.appointment.domain.AppointmentDetailsLoader
import app.appointment.domain.AppointmentPagingFactory
import app.appointment.domain.BookerJwtReader
import app.appointment.domain.ClassDescriptionFormatter
import app.appointment.domain.GetAppointmentAlarms
import app.appointment.domain.GetAppointmentCancellationStatus
import app.appointment.domain.GetAppointmentCounts
import app.appointment.domain.GetAppointmentPricingStatus
import app.appointment.domain.GetAppointmentWithCancellationInfo
import app.appointment.domain.GetAppointmentWithRebookStatus
import app.appointment.domain.GetAppointmentsForUi
import app.appointment.domain.GetFilteredAppointments
import app.appointment.domain.GetNextAppointment
import app.appointment.domain.GetSuggestedAppointment
import app.appointment.domain.StartAppointmentsAlarmSync
import app.appointment.repository.AlarmOffsetProvider
import app.appointment.repository.AlarmOffsetsSource
import app.appointments.AppointmentCache
import app.appointments2.AppointmentDetailViewModel
import app.appointments2.AppointmentsViewModel
import app.appointments2.LoginViewModel
import app.appointments2.NextAppointmentViewModel
import app.appointments2.PastAppointmentsViewModel
import app.appointments2.SuggestedAppointmentViewModel
import app.appointments2.UpcomingAppointmentsViewModel
import app.appointments3.AppointmentDao
import app.appointments3.PricingOptionsDao
import appointments.AppointmentApi
import kotlin.jvm.functions.Function1
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Registers the appointment singletons and the view model factories.
object AppModule2 : Function1<Module, Unit> {

    /**
     * The module holds 25 Singleton entries followed by 7 Factory entries. Each entry runs the
     * same steps in order: module.indexPrimaryType, then module.prepareForCreationAtStart only for singletons and only when module._createdAtStart is
     * true, then KoinDefinition. When module._createdAtStart is true, module.prepareForCreationAtStart runs 25 times and never runs for a view
     * model.
     */
    override fun invoke(module: Module) {
        // Entries differ only in the class, its Definition object and the kind. ScopeRegistry.rootScopeQualifier, the
        // null third argument and emptyList() are identical throughout. A new singleton should copy
        // this line and change those three parts together.
        val appointmentApiSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentApi::class, null, ApiClientDefinition, Kind.Singleton, emptyList()))
        // module.indexPrimaryType receives each entry before the module._createdAtStart check, so module.prepareForCreationAtStart only ever sees an
        // entry that has already gone through module.indexPrimaryType.
        module.indexPrimaryType(appointmentApiSingle)
        // singletons created at start are prepared right away
        if (module._createdAtStart) {
            // Queues AppointmentApi to be built when the Koin container starts rather than on its
            // first lookup, so an exception thrown by its Definition surfaces at startup instead
            // of at first use.
            module.prepareForCreationAtStart(appointmentApiSingle)
        }
        // KoinDefinition is the last step for each entry, after module.indexPrimaryType and any module.prepareForCreationAtStart call.
        KoinDefinition(module, appointmentApiSingle)

        // From here on every singleton follows the AppointmentApi pattern. Once AppointmentDao is
        // built, its wrapper keeps that object, so two lookups with no qualifier return the same
        // instance.
        val appointmentDaoSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentDao::class, null, DatabaseDaoSingleDefinitionA, Kind.Singleton, emptyList()))
        // The index key is made from the class, the null qualifier and the root scope qualifier,
        // so a second entry for AppointmentDao with no qualifier would produce the same key.
        module.indexPrimaryType(appointmentDaoSingle)
        // Nothing in invoke assigns _createdAtStart, so this check and the 24 like it all give the
        // same answer within one call. For example, false means no eager singletons, and all 32
        // entries are built only on lookup.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(appointmentDaoSingle)
        }
        KoinDefinition(module, appointmentDaoSingle)

        // Registration order does not set build order. A Definition runs only when its class is
        // first resolved or at container start, so PricingOptionsDao may depend on an entry
        // registered further down.
        val pricingOptionsDaoSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PricingOptionsDao::class, null, DatabaseDaoSingleDefinitionB, Kind.Singleton, emptyList()))
        module.indexPrimaryType(pricingOptionsDaoSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(pricingOptionsDaoSingle)
        }
        KoinDefinition(module, pricingOptionsDaoSingle)

        // BeanDefinition takes the class and the Definition as separate arguments, so the pairing
        // rests on this line: a lookup of AppointmentCache returns whatever HttpClientDefinition
        // produces.
        val appointmentCacheSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentCache::class, null, HttpClientDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(appointmentCacheSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(appointmentCacheSingle)
        }
        KoinDefinition(module, appointmentCacheSingle)

        // AlarmOffsetsSource and AlarmOffsetProvider are distinct classes with distinct keys, so
        // each keeps its own single instance even though they are registered one after the other.
        val alarmOffsetsSourceSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AlarmOffsetsSource::class, null, ClockDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(alarmOffsetsSourceSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(alarmOffsetsSourceSingle)
        }
        KoinDefinition(module, alarmOffsetsSourceSingle)

        // If ReaderConfigDefinition resolves other classes itself, those lookups happen when
        // AlarmOffsetProvider is first built, not while this module is being filled.
        val alarmOffsetProviderSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AlarmOffsetProvider::class, null, ReaderConfigDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(alarmOffsetProviderSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(alarmOffsetProviderSingle)
        }
        KoinDefinition(module, alarmOffsetProviderSingle)

        // AlarmIntentFactory comes from the alarms package, outside app, but its scope qualifier
        // is still the root one, so it resolves from the same root scope as the rest.
        val alarmIntentFactorySingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AlarmIntentFactory::class, null, ReaderEventBusDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(alarmIntentFactorySingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(alarmIntentFactorySingle)
        }
        KoinDefinition(module, alarmIntentFactorySingle)

        // GetAppointmentAlarms is shared, so every component resolving it in the root scope gets
        // the object built on the first lookup.
        val getAppointmentAlarmsSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetAppointmentAlarms::class, null, PageLoaderDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getAppointmentAlarmsSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getAppointmentAlarmsSingle)
        }
        KoinDefinition(module, getAppointmentAlarmsSingle)

        // As a singleton, BookerJwtReader is one object shared by every component that resolves
        // it, so any state it keeps is seen by all of them.
        val bookerJwtReaderSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, BookerJwtReader::class, null, SyncManagerDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(bookerJwtReaderSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(bookerJwtReaderSingle)
        }
        KoinDefinition(module, bookerJwtReaderSingle)

        val getFilteredAppointmentsSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetFilteredAppointments::class, null, ReaderServiceDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getFilteredAppointmentsSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getFilteredAppointmentsSingle)
        }
        KoinDefinition(module, getFilteredAppointmentsSingle)

        // GetFilteredAppointments and GetAppointmentsForUi are separate entries. A component
        // needing both receives two different objects, each shared with other callers of the same
        // class.
        val getAppointmentsForUiSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetAppointmentsForUi::class, null, ReaderStateDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getAppointmentsForUiSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getAppointmentsForUiSingle)
        }
        KoinDefinition(module, getAppointmentsForUiSingle)

        // AppointmentPagingFactory is registered as a singleton, so one object serves every
        // lookup. It is not rebuilt per lookup the way the view models below are.
        val appointmentPagingFactorySingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentPagingFactory::class, null, ChapterStoreDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(appointmentPagingFactorySingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(appointmentPagingFactorySingle)
        }
        KoinDefinition(module, appointmentPagingFactorySingle)

        val getAppointmentCountsSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetAppointmentCounts::class, null, ReaderControllerDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getAppointmentCountsSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getAppointmentCountsSingle)
        }
        KoinDefinition(module, getAppointmentCountsSingle)

        // AppointmentCompletableUseCase is built by ImageLoaderDefinition. The class given here is
        // the key lookups must ask for, whatever type that Definition returns.
        val appointmentCompletableUseCaseSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentCompletableUseCase::class, null, ImageLoaderDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(appointmentCompletableUseCaseSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(appointmentCompletableUseCaseSingle)
        }
        KoinDefinition(module, appointmentCompletableUseCaseSingle)

        // AppointmentCompletableByIdWithAlarmSync here and AppointmentByIdWithAlarmSync further
        // down are different classes, so their keys do not collide despite the similar names.
        val appointmentCompletableByIdWithAlarmSyncSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentCompletableByIdWithAlarmSync::class, null, DownloadQueueDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(appointmentCompletableByIdWithAlarmSyncSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(appointmentCompletableByIdWithAlarmSyncSingle)
        }
        KoinDefinition(module, appointmentCompletableByIdWithAlarmSyncSingle)

        // The empty secondary-type list means AppointmentDetailsLoader is found only by its own
        // class, not by any interface it implements.
        val appointmentDetailsLoaderSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentDetailsLoader::class, null, ThumbnailCacheDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(appointmentDetailsLoaderSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(appointmentDetailsLoaderSingle)
        }
        KoinDefinition(module, appointmentDetailsLoaderSingle)

        // The cancellation status, pricing status, cancellation info and rebook status entries are
        // four separate singletons, and none of them is derived from another at registration time.
        val getAppointmentCancellationStatusSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetAppointmentCancellationStatus::class, null, NotificationServiceDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getAppointmentCancellationStatusSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getAppointmentCancellationStatusSingle)
        }
        KoinDefinition(module, getAppointmentCancellationStatusSingle)

        val getAppointmentPricingStatusSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetAppointmentPricingStatus::class, null, LibraryStateDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getAppointmentPricingStatusSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getAppointmentPricingStatusSingle)
        }
        KoinDefinition(module, getAppointmentPricingStatusSingle)

        val getAppointmentWithCancellationInfoSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetAppointmentWithCancellationInfo::class, null, ReadingProgressDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getAppointmentWithCancellationInfoSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getAppointmentWithCancellationInfoSingle)
        }
        KoinDefinition(module, getAppointmentWithCancellationInfoSingle)

        val getAppointmentWithRebookStatusSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetAppointmentWithRebookStatus::class, null, SearchStateDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getAppointmentWithRebookStatusSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getAppointmentWithRebookStatusSingle)
        }
        KoinDefinition(module, getAppointmentWithRebookStatusSingle)

        val appointmentByIdWithAlarmSyncSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentByIdWithAlarmSync::class, null, HistoryStoreDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(appointmentByIdWithAlarmSyncSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(appointmentByIdWithAlarmSyncSingle)
        }
        KoinDefinition(module, appointmentByIdWithAlarmSyncSingle)

        val classDescriptionFormatterSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ClassDescriptionFormatter::class, null, AnalyticsDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(classDescriptionFormatterSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(classDescriptionFormatterSingle)
        }
        KoinDefinition(module, classDescriptionFormatterSingle)

        // This is the unqualified root-scope entry matched by CoordinatorProvider's lookup of
        // GetSuggestedAppointment, since that lookup also passes a null qualifier.
        val getSuggestedAppointmentSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetSuggestedAppointment::class, null, DownloadStateDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getSuggestedAppointmentSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getSuggestedAppointmentSingle)
        }
        KoinDefinition(module, getSuggestedAppointmentSingle)

        val getNextAppointmentSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetNextAppointment::class, null, BookmarkStateDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(getNextAppointmentSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(getNextAppointmentSingle)
        }
        KoinDefinition(module, getNextAppointmentSingle)

        // This is the last singleton entry. Any singleton added after it still needs the
        // _createdAtStart check below, which the view model entries that follow do not have.
        val startAppointmentsAlarmSyncSingle = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, StartAppointmentsAlarmSync::class, null, SingleWrapperDefinition, Kind.Singleton, emptyList()))
        module.indexPrimaryType(startAppointmentsAlarmSyncSingle)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(startAppointmentsAlarmSyncSingle)
        }
        KoinDefinition(module, startAppointmentsAlarmSyncSingle)

        // View models switch the wrapper to FactoryInstanceFactory and the kind to Kind.Factory. They skip the
        // module._createdAtStart check entirely, so module.prepareForCreationAtStart is never called for them. Keep the wrapper and
        // kind paired as in these seven entries.
        val loginViewModelFactory = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LoginViewModel::class, null, OneDependencyViewModelDefinition, Kind.Factory, emptyList()))
        // Indexed like the singletons, so a lookup of LoginViewModel with no qualifier finds this
        // factory, but the factory holds no instance between lookups.
        module.indexPrimaryType(loginViewModelFactory)
        // For factories, KoinDefinition follows module.indexPrimaryType directly with no step in between.
        KoinDefinition(module, loginViewModelFactory)

        // Each lookup runs the Definition again: two lookups of PastAppointmentsViewModel give two
        // separate objects, while two lookups of GetNextAppointment give one shared object.
        val pastAppointmentsViewModelFactory = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PastAppointmentsViewModel::class, null, NineDependencyViewModelFactoryA, Kind.Factory, emptyList()))
        module.indexPrimaryType(pastAppointmentsViewModelFactory)
        KoinDefinition(module, pastAppointmentsViewModelFactory)

        // The past and upcoming view models have their own Definition objects, so changing how one
        // is built leaves the other untouched.
        val upcomingAppointmentsViewModelFactory = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, UpcomingAppointmentsViewModel::class, null, NineDependencyViewModelFactoryB, Kind.Factory, emptyList()))
        module.indexPrimaryType(upcomingAppointmentsViewModelFactory)
        KoinDefinition(module, upcomingAppointmentsViewModelFactory)

        // Factory registrations do nothing at container start, so a failing
        // AppointmentDetailViewModel Definition shows up only when the class is first requested.
        val appointmentDetailViewModelFactory = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentDetailViewModel::class, null, SevenDependencyViewModelDefinition, Kind.Factory, emptyList()))
        module.indexPrimaryType(appointmentDetailViewModelFactory)
        KoinDefinition(module, appointmentDetailViewModelFactory)

        val appointmentsViewModelFactory = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppointmentsViewModel::class, null, SixDependencyViewModelDefinition, Kind.Factory, emptyList()))
        module.indexPrimaryType(appointmentsViewModelFactory)
        KoinDefinition(module, appointmentsViewModelFactory)

        // SuggestedAppointmentViewModel gets a new instance per lookup, unlike the
        // GetSuggestedAppointment singleton registered above, which is shared.
        val suggestedAppointmentViewModelFactory = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SuggestedAppointmentViewModel::class, null, FourDependencyViewModelDefinition, Kind.Factory, emptyList()))
        module.indexPrimaryType(suggestedAppointmentViewModelFactory)
        KoinDefinition(module, suggestedAppointmentViewModelFactory)

        val nextAppointmentViewModelFactory = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NextAppointmentViewModel::class, null, TwoDependencyViewModelDefinition, Kind.Factory, emptyList()))
        // NextAppointmentViewModel is indexed under its own class key, separate from the
        // GetNextAppointment singleton, so the two never replace each other.
        module.indexPrimaryType(nextAppointmentViewModelFactory)
        // NextAppointmentViewModel is the last entry. After it, invoke returns Unit, as
        // Function1<Module, Unit> requires.
        KoinDefinition(module, nextAppointmentViewModelFactory)
    }
}
