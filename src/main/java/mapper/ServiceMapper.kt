/*
 * Rebuilds a catalog pricing option from a joined cached row, reversing the
 * PricingOptionEntity.toEntity mapping.
 */
package mapper

import app.pricing.cache.JoinPricingOption
import org.threeten.bp.Duration
import booking.catalog.CategoryOptionEntity
import booking.catalog.PricingOptionEntity

/**
 * Unwraps a [JoinPricingOption] to a [PricingOptionEntity]
 */
internal fun JoinPricingOption.toService(): PricingOptionEntity {
	
	// Each of the three prices comes from a MoneyMapper helper that pairs its string with the one
	// stored currency code. The parent category comes from the joined category row through
	// toLocation.
	return pricingOption.run {
		// Stored millisecond durations become Durations.
		PricingOptionEntity(
				id = id,
				name = name,
				description = description,
				duration = Duration.ofMillis(duration.toLong()),
				minimumDuration = Duration.ofMillis(minimumDuration.toLong()),
				maximumDuration = Duration.ofMillis(maximumDuration.toLong()),
				maximumPrice = toMaximumPrice(),
				minimumPrice = toMinimumPrice(),
				price = toPrice(),
				parentCategory = parentCategory.toLocation(),
				bookableOnline = bookableOnline,
				position = position,
				menuActionType = menuActionType,
		)
	}
}
