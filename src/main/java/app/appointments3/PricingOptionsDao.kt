/*
 * Converts pricing option entities into cached rows and writes them through insertEntities in a
 * single batch.
 */
package app.appointments3

import app.appointment.AppointmentPricingOptionEntity
import app.appointments.cache.CachedAppointmentPricingOption
import app.booking.mapping.toAppointmentDto
import database.BaseDao

abstract class PricingOptionsDao : BaseDao<CachedAppointmentPricingOption>() {
    companion object

    private val tableName = "appointments_pricing_option"

    fun upsertPricingOptions(
        appointmentPricingOptions: List<AppointmentPricingOptionEntity>,
        appointmentId: Long
    ) {
        // Every option is tagged with the same appointmentId; an empty input list is passed on as
        // an empty batch.
        val cachedAppointmentPricingOptions = appointmentPricingOptions.map { bookingOption ->
            bookingOption.toAppointmentDto(appointmentId)
        }

        insertEntities(cachedAppointmentPricingOptions)
    }

}
