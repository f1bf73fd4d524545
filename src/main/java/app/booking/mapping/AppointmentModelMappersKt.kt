package app.booking.mapping

import app.appointment.AppointmentEntity
import app.appointment.AppointmentStatus2
import app.appointments.cache.AppointmentStatus2 as CachedAppointmentStatus2
import app.appointments.cache.JoinAppointment
import app.location.mapping.toSmallLocation
import app.model.PriceEntity

import org.threeten.bp.ZonedDateTime

import java.util.Currency

/**
 * Throws instead of returning partial data: a malformed price or date string, an unknown currency
 * code, or an empty extras list (or a null location) each fail the whole mapping, and the
 * checkNotNull message names the appointment id.
 */
internal fun JoinAppointment.toDomainAppointment(): AppointmentEntity {
    return AppointmentEntity(
        id = appointment.id,
        finalTotal = PriceEntity(appointment.totalPrice.toBigDecimal(), Currency.getInstance(appointment.totalCurrencyCode)),
        location = checkNotNull(extras.firstOrNull()?.toSmallLocation()) {
            "Non-null location expected for ${appointment.id}"
        },
        status = CachedAppointmentStatus2.fromId(appointment.status).toDomainStatus(),
        startDateTime = ZonedDateTime.parse(appointment.startDateTime),
        endDateTime = ZonedDateTime.parse(appointment.endDateTime),
        appointmentPricingOptions = pricingOptions.map { it.toDomainPricingOption() },
        confirmable = appointment.confirmable,
    )
}

/**
 * Inverse of toStatusDto; any cached value not listed, such as UNKNOWN, becomes the domain
 * UNKNOWN.
 */
fun CachedAppointmentStatus2.toDomainStatus(): AppointmentStatus2 =
    when (this) {
        CachedAppointmentStatus2.GUEST_CHECKED_OUT -> AppointmentStatus2.GUEST_CHECKED_OUT
        CachedAppointmentStatus2.GUEST_CHECKED_IN -> AppointmentStatus2.GUEST_CHECKED_IN
        CachedAppointmentStatus2.CANCELLED -> AppointmentStatus2.CANCELLED
        CachedAppointmentStatus2.SERVICE_COMPLETED -> AppointmentStatus2.SERVICE_COMPLETED
        CachedAppointmentStatus2.NO_SHOW -> AppointmentStatus2.NO_SHOW
        CachedAppointmentStatus2.PAID_COMPLETE -> AppointmentStatus2.PAID_COMPLETE
        CachedAppointmentStatus2.CONFIRMED -> AppointmentStatus2.CONFIRMED
        CachedAppointmentStatus2.BOOKED -> AppointmentStatus2.BOOKED
        CachedAppointmentStatus2.INCOMPLETE -> AppointmentStatus2.INCOMPLETE
        else -> AppointmentStatus2.UNKNOWN
    }
