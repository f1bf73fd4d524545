package booking.catalog

import app.model.PriceEntity

import datetime.TimeSpan

data class PricingOptionEntity(
        val id: Long,
        val name: String,
        val description: String,
        val duration: TimeSpan,
        val minimumDuration: TimeSpan,
        val maximumDuration: TimeSpan,
        val price: PriceEntity,
        val minimumPrice: PriceEntity,
        val maximumPrice: PriceEntity,
        val parentCategory: CategoryOptionEntity,
        val bookableOnline: Boolean,
        val position: Long,
        val menuActionType: String?
) {
    /**
     * Empty companion object, so extension functions can be declared on
     * PricingOptionEntity.Companion.
     */
    companion object
}
