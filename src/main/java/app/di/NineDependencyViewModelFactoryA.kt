/*
 * Koin definition that assembles PastAppointmentsViewModel from nine dependencies resolved out of
 * the calling scope. Each get call looks up one type by class, with no qualifier and no injection
 * parameters, then casts it. The lambda ignores its ParametersHolder.
 * UpcomingAppointmentsViewModel is fed the same nine types in the same order.
 */
package app.di

import app.appointment.domain.AppointmentCompletableUseCase
import app.appointment.domain.AppointmentPagingFactory
import app.appointment.domain.GetAppointmentCounts
import app.appointment.domain.GetAppointmentsForUi
import app.appointments2.PastAppointmentsViewModel
import app.common.api.AppConfig
import app.location.LocationRepository
import app.location3.GetLocationMode
import app.locations2.GetLocationBookingSettings
import login.interactor.GetLoginStatus
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The suppression covers the nine-argument constructor call. Its positional order must match
 * PastAppointmentsViewModel's constructor, or a cast or type mismatch follows.
 */
@Suppress("LongParameterList")
val NineDependencyViewModelFactoryA: Scope.(ParametersHolder) -> PastAppointmentsViewModel = {
    PastAppointmentsViewModel(
        get(AppointmentPagingFactory::class, null, null) as AppointmentPagingFactory, get(GetAppointmentsForUi::class, null, null) as GetAppointmentsForUi, get(GetAppointmentCounts::class, null, null) as GetAppointmentCounts,
        get(AppointmentCompletableUseCase::class, null, null) as AppointmentCompletableUseCase, get(AppConfig::class, null, null) as AppConfig, get(GetLocationBookingSettings::class, null, null) as GetLocationBookingSettings,
        get(GetLoginStatus::class, null, null) as GetLoginStatus, get(LocationRepository::class, null, null) as LocationRepository, get(GetLocationMode::class, null, null) as GetLocationMode
    )
}
