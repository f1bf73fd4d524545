/*
 * Koin definition that builds SuggestedAppointmentViewModel. It resolves each of its four
 * collaborators from the enclosing scope by class alone, with no qualifier or parameters, and
 * casts the result.
 */
package app.di

import app.appointment.domain.ClassDescriptionFormatter
import app.appointment.domain.GetAppointmentPricingStatus
import app.appointment.domain.GetSuggestedAppointment
import app.appointments2.SuggestedAppointmentViewModel
import app.location3.GetLocationMode
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Arguments are passed by position, so their order must match the constructor. The
 * ParametersHolder argument is never read.
 */
val FourDependencyViewModelDefinition: Scope.(ParametersHolder) -> SuggestedAppointmentViewModel = {
    SuggestedAppointmentViewModel(
        get(ClassDescriptionFormatter::class, null, null) as ClassDescriptionFormatter, get(GetSuggestedAppointment::class, null, null) as GetSuggestedAppointment,
        get(GetAppointmentPricingStatus::class, null, null) as GetAppointmentPricingStatus, get(GetLocationMode::class, null, null) as GetLocationMode
    )
}
