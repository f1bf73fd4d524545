package app.di

import app.appointment.domain.AppointmentByIdWithAlarmSync
import app.appointment.domain.AppointmentCompletableByIdWithAlarmSync
import app.appointment.domain.GetAppointmentWithCancellationInfo
import app.appointments2.AppointmentDetailViewModel
import app.common.api.AppConfig
import app.location.AddressGeocoder
import app.locationmode.GetLocationMode
import app.locations2.GetLocationBookingSettings

/**
 * The ByIdWithAlarmSync use cases are used here in place of the list-level ones. Each lookup
 * passes two nulls and casts the result, so a wrongly typed binding throws when this view model is
 * built.
 */
private val SevenDependencyViewModelDefinition: sk.a_2.(pk.a_2) -> AppointmentDetailViewModel = {
    AppointmentDetailViewModel(
        e(GetAppointmentWithCancellationInfo::class, null, null) as GetAppointmentWithCancellationInfo, e(AppointmentCompletableByIdWithAlarmSync::class, null, null) as AppointmentCompletableByIdWithAlarmSync,
        e(AppointmentByIdWithAlarmSync::class, null, null) as AppointmentByIdWithAlarmSync, e(AppConfig::class, null, null) as AppConfig,
        e(GetLocationBookingSettings::class, null, null) as GetLocationBookingSettings, e(AddressGeocoder::class, null, null) as AddressGeocoder,
        e(GetLocationMode::class, null, null) as GetLocationMode
    )
}
