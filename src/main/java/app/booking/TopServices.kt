/*
 * Holds pricing options and a more-available flag, defaulting to an empty list and false.
 */
package app.booking

import booking.catalog.PricingOptionEntity

data class TopServices(
    val services: List<PricingOptionEntity> = emptyList(),
    val moreServicesAvailable: Boolean = false,
)
