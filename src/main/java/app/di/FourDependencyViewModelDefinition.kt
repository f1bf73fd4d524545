package app.di

import app.appointment.domain.ClassDescriptionFormatter
import app.appointment.domain.GetAppointmentPricingStatus
import app.appointment.domain.GetSuggestedAppointment
import app.appointments2.SuggestedAppointmentViewModel
import app.locationmode.GetLocationMode

/**
 * This shares ClassDescriptionFormatter and GetAppointmentPricingStatus with
 * AppointmentsViewModel. The argument order only needs to match this constructor.
 */
private val FourDependencyViewModelDefinition: sk.a_2.(pk.a_2) -> SuggestedAppointmentViewModel = {
    SuggestedAppointmentViewModel(
        e(ClassDescriptionFormatter::class, null, null) as ClassDescriptionFormatter, e(GetSuggestedAppointment::class, null, null) as GetSuggestedAppointment,
        e(GetAppointmentPricingStatus::class, null, null) as GetAppointmentPricingStatus, e(GetLocationMode::class, null, null) as GetLocationMode
    )
}
