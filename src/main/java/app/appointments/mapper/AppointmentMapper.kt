/*
 * Converts a remote appointment plus an already-resolved location into an AppointmentEntity, using
 * the status and treatment mappers beside it. A missing price or unparseable start/end offsets
 * throw.
 */
package app.appointments.mapper

import app.appointment.AppointmentEntity
import app.location.model.LocationEntity
import app.model.PriceEntity
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import org.threeten.bp.ZonedDateTime
import java.math.BigDecimal
import java.util.Currency

fun Appointment.toBooking(
    location: LocationEntity) = AppointmentEntity(
    id = appointmentId,
    finalTotal = finalTotal?.run {
        // A null currency code makes this block yield null, and a null finalTotal does too; both
        // reach the error below.
        val currencyCode = this.currencyCode ?: return@run null
        PriceEntity(
            BigDecimal.valueOf(amount ?: error("No suitable Price found")),
            Currency.getInstance(currencyCode)
        )
    } ?: error("No suitable CurrencyCode found"),
    location = location,
    status = status.toBookingStatus(),
    startDateTime = ZonedDateTime.parse(StartDateTimeOffset ?: ""),
    endDateTime = ZonedDateTime.parse(EndDateTimeOffset ?: ""),
    appointmentPricingOptions = appointmentTreatments?.map {
        it.toBookedTreatment()
    } ?: emptyList(),
    confirmable = confirmable ?: false
)
