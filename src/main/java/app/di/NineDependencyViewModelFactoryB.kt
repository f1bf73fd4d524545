/*
 * Koin definition that assembles UpcomingAppointmentsViewModel from nine dependencies resolved out
 * of the calling scope. Each is looked up by class alone and cast, and the ParametersHolder goes
 * unused. The list and order match those given to PastAppointmentsViewModel, so a change to one
 * usually concerns both.
 */
package app.di

import app.appointment.domain.AppointmentCompletableUseCase
import app.appointment.domain.AppointmentPagingFactory
import app.appointment.domain.GetAppointmentCounts
import app.appointment.domain.GetAppointmentsForUi
import app.appointments2.UpcomingAppointmentsViewModel
import app.common.api.AppConfig
import app.location.LocationRepository
import app.location3.GetLocationMode
import app.locations2.GetLocationBookingSettings
import login.interactor.GetLoginStatus
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Nine positional arguments trigger the LongParameterList rule. Reordering them must follow
 * UpcomingAppointmentsViewModel's constructor exactly.
 */
@Suppress("LongParameterList")
val NineDependencyViewModelFactoryB: Scope.(ParametersHolder) -> UpcomingAppointmentsViewModel = {
    UpcomingAppointmentsViewModel(
        get(AppointmentPagingFactory::class, null, null) as AppointmentPagingFactory, get(GetAppointmentsForUi::class, null, null) as GetAppointmentsForUi, get(GetAppointmentCounts::class, null, null) as GetAppointmentCounts,
        get(AppointmentCompletableUseCase::class, null, null) as AppointmentCompletableUseCase, get(AppConfig::class, null, null) as AppConfig, get(GetLocationBookingSettings::class, null, null) as GetLocationBookingSettings,
        get(GetLoginStatus::class, null, null) as GetLoginStatus, get(LocationRepository::class, null, null) as LocationRepository, get(GetLocationMode::class, null, null) as GetLocationMode
    )
}
