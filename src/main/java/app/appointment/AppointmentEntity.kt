package app.appointment

import app.location.model.LocationEntity
import app.model.PriceEntity
import xk.k_2

/**
 * Each pricing option also carries its own start and end times.
 */
data class AppointmentEntity(
    val id: Long,
    val finalTotal: PriceEntity,
    val location: LocationEntity,
    val status: AppointmentStatus2,
    val startDateTime: k_2,
    val endDateTime: k_2,
    val appointmentPricingOptions: List<AppointmentPricingOptionEntity>,
    val confirmable: Boolean,
)
