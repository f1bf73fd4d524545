/*
 * Groups top staff, top services and a suggested appointment, each wrapped in its own Result.
 */
package app.booking

import appointment.model.AppointmentListItem
import app.functional.Result

data class BookData(
    val staff: Result<TopStaff>,
    val services: Result<TopServices>,
    val suggestedAppointment: Result<AppointmentListItem>,
)
