/*
 * Bundles a cached pricing option with two staff lists as one PricingEntity; JoinAppointment holds
 * a list of these, and the entity id comes from the wrapped option.
 */
package app.appointments.cache

import app.pricing.PricingEntity
import model.Staff

class JoinAppointmentPricingOption : PricingEntity {
    /**
     * Must be set before getEntityId, equals or hashCode are called; reading it earlier throws.
     */
    lateinit var appointmentPricingOption: CachedAppointmentPricingOption
    var staffMembers: List<Staff> = emptyList()
    var extras: List<Staff> = emptyList()

    override fun getEntityId(): Long =
        appointmentPricingOption.entityId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (JoinAppointmentPricingOption::class.java != other?.javaClass) return false

        other as JoinAppointmentPricingOption

        if (appointmentPricingOption != other.appointmentPricingOption) return false
        if (staffMembers != other.staffMembers) return false
        if (extras != other.extras) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal objects always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = appointmentPricingOption.hashCode()
        result = 31 * result + staffMembers.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }
}
