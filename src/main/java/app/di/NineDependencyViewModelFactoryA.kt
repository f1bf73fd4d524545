package app.di

import app.appointment.domain.AppointmentCompletableUseCase
import app.appointment.domain.AppointmentPagingFactory
import app.appointment.domain.GetAppointmentCounts
import app.appointment.domain.GetAppointmentsForUi
import app.appointments2.PastAppointmentsViewModel
import app.common.api.AppConfig
import app.location.LocationRepository
import app.locationmode.GetLocationMode
import app.locations2.GetLocationBookingSettings
import login.interactor.GetLoginStatus

/**
 * The Suppress only silences the detekt LongParameterList check and has no runtime effect. The
 * arguments are positional, but all nine types differ, so a swap that breaks the constructor's
 * order fails to compile.
 */
@Suppress("LongParameterList")
private val NineDependencyViewModelFactoryA: sk.a_2.(pk.a_2) -> PastAppointmentsViewModel = {
    PastAppointmentsViewModel(
        e(AppointmentPagingFactory::class, null, null) as AppointmentPagingFactory, e(GetAppointmentsForUi::class, null, null) as GetAppointmentsForUi, e(GetAppointmentCounts::class, null, null) as GetAppointmentCounts,
        e(AppointmentCompletableUseCase::class, null, null) as AppointmentCompletableUseCase, e(AppConfig::class, null, null) as AppConfig, e(GetLocationBookingSettings::class, null, null) as GetLocationBookingSettings,
        e(GetLoginStatus::class, null, null) as GetLoginStatus, e(LocationRepository::class, null, null) as LocationRepository, e(GetLocationMode::class, null, null) as GetLocationMode
    )
}
