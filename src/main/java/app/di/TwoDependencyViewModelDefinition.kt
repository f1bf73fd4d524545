package app.di

import app.appointment.domain.GetNextAppointment
import app.appointments2.NextAppointmentViewModel
import app.locationmode.GetLocationMode

/**
 * Each call builds a fresh NextAppointmentViewModel from two looked-up dependencies.
 */
private val TwoDependencyViewModelDefinition: sk.a_2.(pk.a_2) -> NextAppointmentViewModel = {
    NextAppointmentViewModel(
        e(GetNextAppointment::class, null, null) as GetNextAppointment, e(GetLocationMode::class, null, null) as GetLocationMode
    )
}
