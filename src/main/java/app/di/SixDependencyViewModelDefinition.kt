package app.di

import app.appointment.domain.AppointmentDetailsLoader
import app.appointment.domain.ClassDescriptionFormatter
import app.appointment.domain.GetAppointmentPricingStatus
import app.appointments2.AppointmentsViewModel
import app.location.AddressGeocoder
import app.locationmode.GetLocationMode
import app.locations2.GetLocationBookingSettings

/**
 * Kotlin evaluates the arguments left to right. The first lookup or cast that throws stops
 * construction, and the lookups after it never run.
 */
private val SixDependencyViewModelDefinition: sk.a_2.(pk.a_2) -> AppointmentsViewModel = {
    AppointmentsViewModel(
        e(AppointmentDetailsLoader::class, null, null) as AppointmentDetailsLoader, e(GetAppointmentPricingStatus::class, null, null) as GetAppointmentPricingStatus,
        e(ClassDescriptionFormatter::class, null, null) as ClassDescriptionFormatter, e(GetLocationBookingSettings::class, null, null) as GetLocationBookingSettings,
        e(AddressGeocoder::class, null, null) as AddressGeocoder, e(GetLocationMode::class, null, null) as GetLocationMode
    )
}
