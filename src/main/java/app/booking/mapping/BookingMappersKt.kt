/*
 * Converts domain appointment, pricing option, gender preference and status values into the cached
 * forms used for storage. Dates are written as ISO offset strings and enums as their value ids,
 * which the read mappers in AppointmentModelMappersKt and PricingMappersKt parse back, so both
 * sides must change together.
 */
package app.booking.mapping

import app.appointment.AppointmentEntity
import app.appointment.AppointmentPricingOptionEntity as AppointmentPricingOption
import app.appointment.AppointmentStatus2
import app.appointment.GenderPreference
import app.appointments.cache.AppointmentStatus2 as CachedAppointmentStatus2
import app.appointments.cache.CachedAppointment
import app.appointments.cache.CachedAppointmentPricingOption
import app.appointments.cache.GenderPreference as CachedGenderPreference

import org.threeten.bp.format.DateTimeFormatter

/**
 * Stores only the location id and no pricing options, which are written separately through
 * toAppointmentDto. toPlainString writes no exponent, so a price of 1E+3 is stored as "1000".
 */
fun AppointmentEntity.toBookingDto(): CachedAppointment = CachedAppointment(
    id = id,
    totalPrice = finalTotal.price.toPlainString(),
    totalCurrencyCode = finalTotal.currency.currencyCode,
    startDateTime = startDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
    endDateTime = endDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
    status = status.toStatusDto().value,
    locationId = location.id,
    confirmable = confirmable,
)

fun GenderPreference.toStaffRequestType(): CachedGenderPreference =
    when (this) {
        GenderPreference.ANY -> CachedGenderPreference.ANY
        GenderPreference.FEMALE -> CachedGenderPreference.ANY_FEMALE
        GenderPreference.MALE -> CachedGenderPreference.ANY_MALE
        GenderPreference.STAFF_MEMBER -> CachedGenderPreference.SPECIFIC
    }

/**
 * The location id comes from the caller rather than the option; staff are stored as ids, null when
 * unassigned, and the gender preference as its cached value id.
 */
fun AppointmentPricingOption.toAppointmentDto(locationId: Long) =
    CachedAppointmentPricingOption(
        id = id,
        appointmentId = appointmentId,
        pricingOptionId = pricingOptionId,
        name = name,
        description = description,
        isBookable = isBookable,
        isStaffRequired = isStaffRequired,
        startDateTime = startDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        endDateTime = endDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        locationId = locationId,
        primaryStaffId = primaryStaff?.id,
        secondaryStaffId = secondaryStaff?.id,
        genderPreferenceId = genderPreference.toStaffRequestType().value,
    )

fun AppointmentStatus2.toStatusDto(): CachedAppointmentStatus2 =
    when (this) {
        AppointmentStatus2.GUEST_CHECKED_OUT -> CachedAppointmentStatus2.GUEST_CHECKED_OUT
        AppointmentStatus2.GUEST_CHECKED_IN -> CachedAppointmentStatus2.GUEST_CHECKED_IN
        AppointmentStatus2.CANCELLED -> CachedAppointmentStatus2.CANCELLED
        AppointmentStatus2.SERVICE_COMPLETED -> CachedAppointmentStatus2.SERVICE_COMPLETED
        AppointmentStatus2.NO_SHOW -> CachedAppointmentStatus2.NO_SHOW
        AppointmentStatus2.PAID_COMPLETE -> CachedAppointmentStatus2.PAID_COMPLETE
        AppointmentStatus2.CONFIRMED -> CachedAppointmentStatus2.CONFIRMED
        AppointmentStatus2.BOOKED -> CachedAppointmentStatus2.BOOKED
        AppointmentStatus2.INCOMPLETE -> CachedAppointmentStatus2.INCOMPLETE
        else -> CachedAppointmentStatus2.UNKNOWN
    }
