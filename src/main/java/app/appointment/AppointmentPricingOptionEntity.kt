package app.appointment

import app.staff.Staff
import xk.k_2

/**
 * Both staff fields are nullable; nothing here ties them to isStaffRequired.
 */
data class AppointmentPricingOptionEntity(
    val id: Long,
    val appointmentID: Long,
    val pricingOptionId: Long,
    val isBookable: Boolean,
    val isStaffRequired: Boolean,
    val startDateTime: k_2,
    val endDateTime: k_2,
    val genderPreference: GenderPreference,
    val name: String,
    val description: String,
    val primaryStaff: Staff?,
    val secondaryStaff: Staff?
)
