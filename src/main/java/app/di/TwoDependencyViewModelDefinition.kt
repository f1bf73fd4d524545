/*
 * Koin definition that builds NextAppointmentViewModel from GetNextAppointment and GetLocationMode
 * resolved in scope.
 */
package app.di

import app.appointment.domain.GetNextAppointment
import app.appointments2.NextAppointmentViewModel
import app.location3.GetLocationMode
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Both lookups use class only, and the ParametersHolder is ignored.
 */
val TwoDependencyViewModelDefinition: Scope.(ParametersHolder) -> NextAppointmentViewModel = {
    NextAppointmentViewModel(
        get(GetNextAppointment::class, null, null) as GetNextAppointment, get(GetLocationMode::class, null, null) as GetLocationMode
    )
}
