/*
 * Value record of one location's booking flags and optional external e-commerce link, cached.
 */
package app.cache

import app.entity.PricingEntityBase

data class CachedLocationBookingSettings(
    val locationId: Long,
    val selectStaff: Boolean,
    val allowCancelAppointment: Boolean,
    val externalECommerceLink: String?
) : PricingEntityBase() {
    companion object
}
