/*
 * Holds one bookable pricing option with its duration and price ranges and its parent category;
 * assignMenuPositions reads parentCategory and rewrites that category's position in place.
 */
package booking.catalog

import app.model.PriceEntity

import org.threeten.bp.Duration

data class PricingOptionEntity(
        val id: Long,
        val name: String,
        val description: String,
        val duration: Duration,
        val minimumDuration: Duration,
        val maximumDuration: Duration,
        val price: PriceEntity,
        val minimumPrice: PriceEntity,
        val maximumPrice: PriceEntity,
        val parentCategory: CategoryOptionEntity,
        val bookableOnline: Boolean,
        val position: Long,
        val menuActionType: String?
) {
    companion object
}
