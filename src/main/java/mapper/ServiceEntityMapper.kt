/*
 * Flattens a catalog pricing option into its cached row, tagged with the location id the caller
 * passes in.
 */
package mapper

import app.pricing.cache.CachedPricingOption
import booking.catalog.PricingOptionEntity

/**
 * Converts a [PricingOptionEntity] into a [CachedPricingOption]
 */
internal fun PricingOptionEntity.toEntity(locationId: Long) : CachedPricingOption {
	
	// Prices are stored as plain decimal strings, and only the main price's currency code is kept,
	// so the minimum and maximum prices reuse it when read back. Durations become millisecond
	// Ints, so 90 minutes is stored as 5400000.
	return CachedPricingOption(
			id = this.id,
			locationId = locationId,
			name = this.name,
			description = this.description,
			price = this.price.price.toPlainString(),
			minimumPrice = this.minimumPrice.price.toPlainString(),
			maximumPrice = this.maximumPrice.price.toPlainString(),
			currencyCode = this.price.currency.currencyCode,
			duration = this.duration.toMillis().toInt(),
			minimumDuration = this.minimumDuration.toMillis().toInt(),
			maximumDuration = this.maximumDuration.toMillis().toInt(),
			categoryId = this.parentCategory.id,
			bookableOnline = this.bookableOnline,
			position = this.position,
			menuActionType = this.menuActionType
	)
}
