/*
 * Koin definition that builds AppointmentsViewModel from six dependencies taken from the enclosing
 * scope. Each is looked up by class with no qualifier or parameters, then cast to its type.
 */
package app.di

import app.appointment.domain.AppointmentDetailsLoader
import app.appointment.domain.ClassDescriptionFormatter
import app.appointment.domain.GetAppointmentPricingStatus
import app.appointments2.AppointmentsViewModel
import app.location.AddressGeocoder
import app.location3.GetLocationMode
import app.locations2.GetLocationBookingSettings
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The order of the six arguments is positional and must match AppointmentsViewModel's constructor.
 * The lambda never reads its ParametersHolder.
 */
val SixDependencyViewModelDefinition: Scope.(ParametersHolder) -> AppointmentsViewModel = {
    AppointmentsViewModel(
        get(AppointmentDetailsLoader::class, null, null) as AppointmentDetailsLoader, get(GetAppointmentPricingStatus::class, null, null) as GetAppointmentPricingStatus,
        get(ClassDescriptionFormatter::class, null, null) as ClassDescriptionFormatter, get(GetLocationBookingSettings::class, null, null) as GetLocationBookingSettings,
        get(AddressGeocoder::class, null, null) as AddressGeocoder, get(GetLocationMode::class, null, null) as GetLocationMode
    )
}
