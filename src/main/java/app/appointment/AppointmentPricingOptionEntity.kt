/*
 * One pricing option within an appointment, tied to it by appointmentId, with its own times,
 * bookability, staff requirement, gender preference and optional primary and secondary staff.
 */
package app.appointment

import app.staff.Staff
import org.threeten.bp.ZonedDateTime

data class AppointmentPricingOptionEntity(
    val id: Long,
    val appointmentId: Long,
    val pricingOptionId: Long,
    val isBookable: Boolean,
    val isStaffRequired: Boolean,
    val startDateTime: ZonedDateTime,
    val endDateTime: ZonedDateTime,
    val genderPreference: GenderPreference,
    val name: String,
    val description: String,
    val primaryStaff: Staff?,
    val secondaryStaff: Staff?
)
