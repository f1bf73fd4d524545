package app.di

import app.alarm.AppointmentsAlarmSync
import app.appointment.domain.StartAppointmentsAlarmSync

/**
 * Each call builds a new instance, and the second constructor argument is always false.
 */
private val SingleWrapperDefinition: sk.a_2.(pk.a_2) -> StartAppointmentsAlarmSync = { StartAppointmentsAlarmSync(e(AppointmentsAlarmSync::class, null, null) as AppointmentsAlarmSync, false) }
