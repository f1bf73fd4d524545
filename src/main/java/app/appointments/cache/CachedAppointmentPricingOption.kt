/*
 * Holds one cached pricing option of an appointment, linked through appointmentId, with optional
 * staff ids and a gender preference code.
 */
package app.appointments.cache

import app.entity.PricingEntityBase

data class CachedAppointmentPricingOption(
    val id: Long,
    val appointmentId: Long,
    val pricingOptionId: Long,
    val name: String,
    val description: String,
    val isBookable: Boolean,
    val isStaffRequired: Boolean,
    val startDateTime: String,
    val endDateTime: String,
    val locationId: Long,
    val primaryStaffId: Long?,
    val secondaryStaffId: Long?,
    val genderPreferenceId: Long
) : PricingEntityBase() {
    /**
     * An empty companion gives extension functions a place to attach.
     */
    companion object
}
