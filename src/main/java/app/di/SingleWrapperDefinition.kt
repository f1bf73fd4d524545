package app.di

import app.alarm.AppointmentsAlarmSync
import app.appointment.domain.StartAppointmentsAlarmSync
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each call builds a new instance, and the second constructor argument is always false.
 */
val SingleWrapperDefinition: Scope.(ParametersHolder) -> StartAppointmentsAlarmSync = { StartAppointmentsAlarmSync(get(AppointmentsAlarmSync::class, null, null) as AppointmentsAlarmSync, false) }
