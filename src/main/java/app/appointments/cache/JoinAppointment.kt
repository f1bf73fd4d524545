/*
 * Bundles a cached appointment with its joined pricing options and location extras into one
 * PricingEntity; its id comes from the appointment, and equality compares all three parts.
 */
package app.appointments.cache

import app.cache3.CachedLocation
import app.pricing.PricingEntity

class JoinAppointment : PricingEntity {
    /**
     * Must be set before getEntityId, equals or hashCode run, or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var appointment: CachedAppointment
    var pricingOptions: List<JoinAppointmentPricingOption> = emptyList()
    var extras: List<CachedLocation> = emptyList()

    override fun getEntityId(): Long =
        appointment.entityId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so subclasses never compare equal.
        if (JoinAppointment::class.java != other?.javaClass) return false

        other as JoinAppointment

        if (appointment != other.appointment) return false
        if (pricingOptions != other.pricingOptions) return false
        if (extras != other.extras) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appointment.hashCode()
        result = 31 * result + pricingOptions.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }
}
