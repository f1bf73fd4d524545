/*
 * Holds one cached appointment, with prices and times kept as strings.
 */
package app.appointments.cache

import app.entity.PricingEntityBase

data class CachedAppointment(
    val id: Long,
    val totalPrice: String,
    val totalCurrencyCode: String,
    val startDateTime: String,
    val endDateTime: String,
    val status: Int,
    val locationId: Long,
    val confirmable: Boolean
) : PricingEntityBase() {
    /**
     * An empty companion lets extension functions be declared on the type itself.
     */
    companion object
}
