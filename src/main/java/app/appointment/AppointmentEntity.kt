/*
 * Immutable appointment record holding its final total, location, status, start and end times, its
 * pricing options and a confirmable flag.
 */
package app.appointment

import app.location.model.LocationEntity
import app.model.PriceEntity
import org.threeten.bp.ZonedDateTime

data class AppointmentEntity(
    val id: Long,
    val finalTotal: PriceEntity,
    val location: LocationEntity,
    val status: AppointmentStatus2,
    val startDateTime: ZonedDateTime,
    val endDateTime: ZonedDateTime,
    val appointmentPricingOptions: List<AppointmentPricingOptionEntity>,
    val confirmable: Boolean,
)
