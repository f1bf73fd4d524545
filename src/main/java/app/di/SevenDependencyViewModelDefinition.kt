/*
 * Koin definition that creates AppointmentDetailViewModel from seven collaborators resolved out of
 * the current scope. Each one is fetched by its class with no qualifier or injection parameters,
 * then cast to that type. Resolution fails with a Koin exception if any of them has no definition
 * visible here.
 */
package app.di

import app.appointment.domain.AppointmentByIdWithAlarmSync
import app.appointment.domain.AppointmentCompletableByIdWithAlarmSync
import app.appointment.domain.GetAppointmentWithCancellationInfo
import app.appointments2.AppointmentDetailViewModel
import app.common.api.AppConfig
import app.location.AddressGeocoder
import app.location3.GetLocationMode
import app.locations2.GetLocationBookingSettings
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Argument order is positional and must track the constructor: the two alarm-sync lookups come
 * second and third, before AppConfig. The ParametersHolder passed in is not used.
 */
val SevenDependencyViewModelDefinition: Scope.(ParametersHolder) -> AppointmentDetailViewModel = {
    AppointmentDetailViewModel(
        get(GetAppointmentWithCancellationInfo::class, null, null) as GetAppointmentWithCancellationInfo, get(AppointmentCompletableByIdWithAlarmSync::class, null, null) as AppointmentCompletableByIdWithAlarmSync,
        get(AppointmentByIdWithAlarmSync::class, null, null) as AppointmentByIdWithAlarmSync, get(AppConfig::class, null, null) as AppConfig,
        get(GetLocationBookingSettings::class, null, null) as GetLocationBookingSettings, get(AddressGeocoder::class, null, null) as AddressGeocoder,
        get(GetLocationMode::class, null, null) as GetLocationMode
    )
}
