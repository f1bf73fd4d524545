/*
 * Carries the appointments to scan and the time that alarm building compares against.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import org.threeten.bp.ZonedDateTime

data class GetAppointmentAlarmsParam(val appointments: List<AppointmentEntity>, val currentTime: ZonedDateTime)
