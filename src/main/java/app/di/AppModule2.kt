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

// Registers the appointment singletons and the view model factories.
object AppModule2 : Function1<ok.a_2, Unit> {

    /**
     * The module holds 25 Singleton entries followed by 7 Factory entries. Each entry runs the
     * same steps in order: module.f, then module.g only for singletons and only when module.e() is
     * true, then jk.e_2. When module.e() is true, module.g runs 25 times and never runs for a view
     * model.
     */
    override fun invoke(module: ok.a_2) {
        // Entries differ only in the class, its Definition object and the kind. rk.c_2.e.a(), the
        // null third argument and pf.o_2.h() are identical throughout. A new singleton should copy
        // this line and change those three parts together.
        val appointmentApiSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AppointmentApi::class, null, AppointmentApiDefinition, jk.d_2.Singleton, pf.o_2.h()))
        // module.f receives each entry before the module.e() check, so module.g only ever sees an
        // entry that has already gone through module.f.
        module.f(appointmentApiSingle)
        // singletons created at start are prepared right away
        if (module.e()) {
            module.g(appointmentApiSingle)
        }
        // jk.e_2 is the last step for each entry, after module.f and any module.g call.
        jk.e_2(module, appointmentApiSingle)

        // AppointmentDao and PricingOptionsDao each get one entry with null in the third slot, so
        // this module has exactly one entry per class.
        val appointmentDaoSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AppointmentDao::class, null, AppointmentDaoDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(appointmentDaoSingle)
        if (module.e()) {
            module.g(appointmentDaoSingle)
        }
        jk.e_2(module, appointmentDaoSingle)

        val pricingOptionsDaoSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), PricingOptionsDao::class, null, PricingOptionsDaoDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(pricingOptionsDaoSingle)
        if (module.e()) {
            module.g(pricingOptionsDaoSingle)
        }
        jk.e_2(module, pricingOptionsDaoSingle)

        val appointmentCacheSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AppointmentCache::class, null, AppointmentCacheDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(appointmentCacheSingle)
        if (module.e()) {
            module.g(appointmentCacheSingle)
        }
        jk.e_2(module, appointmentCacheSingle)

        // AlarmOffsetsSource, AlarmOffsetProvider, AlarmIntentFactory and GetAppointmentAlarms are
        // four distinct singleton entries, each with its own Definition object.
        val alarmOffsetsSourceSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AlarmOffsetsSource::class, null, AlarmOffsetsSourceDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(alarmOffsetsSourceSingle)
        if (module.e()) {
            module.g(alarmOffsetsSourceSingle)
        }
        jk.e_2(module, alarmOffsetsSourceSingle)

        val alarmOffsetProviderSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AlarmOffsetProvider::class, null, AlarmOffsetProviderDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(alarmOffsetProviderSingle)
        if (module.e()) {
            module.g(alarmOffsetProviderSingle)
        }
        jk.e_2(module, alarmOffsetProviderSingle)

        val alarmIntentFactorySingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AlarmIntentFactory::class, null, AlarmIntentFactoryDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(alarmIntentFactorySingle)
        if (module.e()) {
            module.g(alarmIntentFactorySingle)
        }
        jk.e_2(module, alarmIntentFactorySingle)

        val getAppointmentAlarmsSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetAppointmentAlarms::class, null, GetAppointmentAlarmsDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getAppointmentAlarmsSingle)
        if (module.e()) {
            module.g(getAppointmentAlarmsSingle)
        }
        jk.e_2(module, getAppointmentAlarmsSingle)

        val bookerJwtReaderSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), BookerJwtReader::class, null, BookerJwtReaderDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(bookerJwtReaderSingle)
        if (module.e()) {
            module.g(bookerJwtReaderSingle)
        }
        jk.e_2(module, bookerJwtReaderSingle)

        val getFilteredAppointmentsSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetFilteredAppointments::class, null, GetFilteredAppointmentsDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getFilteredAppointmentsSingle)
        if (module.e()) {
            module.g(getFilteredAppointmentsSingle)
        }
        jk.e_2(module, getFilteredAppointmentsSingle)

        val getAppointmentsForUiSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetAppointmentsForUi::class, null, GetAppointmentsForUiDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getAppointmentsForUiSingle)
        if (module.e()) {
            module.g(getAppointmentsForUiSingle)
        }
        jk.e_2(module, getAppointmentsForUiSingle)

        val appointmentPagingFactorySingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AppointmentPagingFactory::class, null, AppointmentPagingFactoryDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(appointmentPagingFactorySingle)
        if (module.e()) {
            module.g(appointmentPagingFactorySingle)
        }
        jk.e_2(module, appointmentPagingFactorySingle)

        val getAppointmentCountsSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetAppointmentCounts::class, null, GetAppointmentCountsDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getAppointmentCountsSingle)
        if (module.e()) {
            module.g(getAppointmentCountsSingle)
        }
        jk.e_2(module, getAppointmentCountsSingle)

        val appointmentCompletableUseCaseSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AppointmentCompletableUseCase::class, null, AppointmentCompletableUseCaseDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(appointmentCompletableUseCaseSingle)
        if (module.e()) {
            module.g(appointmentCompletableUseCaseSingle)
        }
        jk.e_2(module, appointmentCompletableUseCaseSingle)

        // AppointmentCompletableByIdWithAlarmSync is registered separately from
        // AppointmentCompletableUseCase, with its own Definition object and the Singleton kind.
        val appointmentCompletableByIdWithAlarmSyncSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AppointmentCompletableByIdWithAlarmSync::class, null, AppointmentCompletableByIdWithAlarmSyncDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(appointmentCompletableByIdWithAlarmSyncSingle)
        if (module.e()) {
            module.g(appointmentCompletableByIdWithAlarmSyncSingle)
        }
        jk.e_2(module, appointmentCompletableByIdWithAlarmSyncSingle)

        val appointmentDetailsLoaderSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AppointmentDetailsLoader::class, null, AppointmentDetailsLoaderDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(appointmentDetailsLoaderSingle)
        if (module.e()) {
            module.g(appointmentDetailsLoaderSingle)
        }
        jk.e_2(module, appointmentDetailsLoaderSingle)

        val getAppointmentCancellationStatusSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetAppointmentCancellationStatus::class, null, GetAppointmentCancellationStatusDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getAppointmentCancellationStatusSingle)
        if (module.e()) {
            module.g(getAppointmentCancellationStatusSingle)
        }
        jk.e_2(module, getAppointmentCancellationStatusSingle)

        val getAppointmentPricingStatusSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetAppointmentPricingStatus::class, null, GetAppointmentPricingStatusDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getAppointmentPricingStatusSingle)
        if (module.e()) {
            module.g(getAppointmentPricingStatusSingle)
        }
        jk.e_2(module, getAppointmentPricingStatusSingle)

        val getAppointmentWithCancellationInfoSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetAppointmentWithCancellationInfo::class, null, GetAppointmentWithCancellationInfoDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getAppointmentWithCancellationInfoSingle)
        if (module.e()) {
            module.g(getAppointmentWithCancellationInfoSingle)
        }
        jk.e_2(module, getAppointmentWithCancellationInfoSingle)

        val getAppointmentWithRebookStatusSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetAppointmentWithRebookStatus::class, null, GetAppointmentWithRebookStatusDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getAppointmentWithRebookStatusSingle)
        if (module.e()) {
            module.g(getAppointmentWithRebookStatusSingle)
        }
        jk.e_2(module, getAppointmentWithRebookStatusSingle)

        val appointmentByIdWithAlarmSyncSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), AppointmentByIdWithAlarmSync::class, null, AppointmentByIdWithAlarmSyncDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(appointmentByIdWithAlarmSyncSingle)
        if (module.e()) {
            module.g(appointmentByIdWithAlarmSyncSingle)
        }
        jk.e_2(module, appointmentByIdWithAlarmSyncSingle)

        val classDescriptionFormatterSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), ClassDescriptionFormatter::class, null, ClassDescriptionFormatterDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(classDescriptionFormatterSingle)
        if (module.e()) {
            module.g(classDescriptionFormatterSingle)
        }
        jk.e_2(module, classDescriptionFormatterSingle)

        val getSuggestedAppointmentSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetSuggestedAppointment::class, null, GetSuggestedAppointmentDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getSuggestedAppointmentSingle)
        if (module.e()) {
            module.g(getSuggestedAppointmentSingle)
        }
        jk.e_2(module, getSuggestedAppointmentSingle)

        val getNextAppointmentSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), GetNextAppointment::class, null, GetNextAppointmentDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(getNextAppointmentSingle)
        if (module.e()) {
            module.g(getNextAppointmentSingle)
        }
        jk.e_2(module, getNextAppointmentSingle)

        // StartAppointmentsAlarmSync is the last singleton. Every entry after this one uses the
        // Factory kind.
        val startAppointmentsAlarmSyncSingle = mk.e_2(jk.a_2(rk.c_2.e.a(), StartAppointmentsAlarmSync::class, null, StartAppointmentsAlarmSyncDefinition, jk.d_2.Singleton, pf.o_2.h()))
        module.f(startAppointmentsAlarmSyncSingle)
        if (module.e()) {
            module.g(startAppointmentsAlarmSyncSingle)
        }
        jk.e_2(module, startAppointmentsAlarmSyncSingle)

        // View models switch the wrapper to mk.a_2 and the kind to jk.d_2.Factory. They skip the
        // module.e() check entirely, so module.g is never called for them. Keep the wrapper and
        // kind paired as in these seven entries.
        val loginViewModelFactory = mk.a_2(jk.a_2(rk.c_2.e.a(), LoginViewModel::class, null, LoginViewModelDefinition, jk.d_2.Factory, pf.o_2.h()))
        module.f(loginViewModelFactory)
        // For factories, jk.e_2 follows module.f directly with no step in between.
        jk.e_2(module, loginViewModelFactory)

        val pastAppointmentsViewModelFactory = mk.a_2(jk.a_2(rk.c_2.e.a(), PastAppointmentsViewModel::class, null, PastAppointmentsViewModelDefinition, jk.d_2.Factory, pf.o_2.h()))
        module.f(pastAppointmentsViewModelFactory)
        jk.e_2(module, pastAppointmentsViewModelFactory)

        val upcomingAppointmentsViewModelFactory = mk.a_2(jk.a_2(rk.c_2.e.a(), UpcomingAppointmentsViewModel::class, null, UpcomingAppointmentsViewModelDefinition, jk.d_2.Factory, pf.o_2.h()))
        module.f(upcomingAppointmentsViewModelFactory)
        jk.e_2(module, upcomingAppointmentsViewModelFactory)

        val appointmentDetailViewModelFactory = mk.a_2(jk.a_2(rk.c_2.e.a(), AppointmentDetailViewModel::class, null, AppointmentDetailViewModelDefinition, jk.d_2.Factory, pf.o_2.h()))
        module.f(appointmentDetailViewModelFactory)
        jk.e_2(module, appointmentDetailViewModelFactory)

        val appointmentsViewModelFactory = mk.a_2(jk.a_2(rk.c_2.e.a(), AppointmentsViewModel::class, null, AppointmentsViewModelDefinition, jk.d_2.Factory, pf.o_2.h()))
        module.f(appointmentsViewModelFactory)
        jk.e_2(module, appointmentsViewModelFactory)

        val suggestedAppointmentViewModelFactory = mk.a_2(jk.a_2(rk.c_2.e.a(), SuggestedAppointmentViewModel::class, null, SuggestedAppointmentViewModelDefinition, jk.d_2.Factory, pf.o_2.h()))
        module.f(suggestedAppointmentViewModelFactory)
        jk.e_2(module, suggestedAppointmentViewModelFactory)

        val nextAppointmentViewModelFactory = mk.a_2(jk.a_2(rk.c_2.e.a(), NextAppointmentViewModel::class, null, NextAppointmentViewModelDefinition, jk.d_2.Factory, pf.o_2.h()))
        module.f(nextAppointmentViewModelFactory)
        // NextAppointmentViewModel is the last entry. After it, invoke returns Unit, as
        // Function1<ok.a_2, Unit> requires.
        jk.e_2(module, nextAppointmentViewModelFactory)
    }
}
