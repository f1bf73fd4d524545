package app.appointment.domain

import app.appointment.AppointmentEntity
import xk.k_2

/**
 * Every alarm is checked against currentTime. The order of appointments sets the order of the
 * output.
 */
data class GetAppointmentAlarmsParam(val appointments: List<AppointmentEntity>, val currentTime: k_2)
