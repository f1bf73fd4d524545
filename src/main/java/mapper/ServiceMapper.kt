package mapper

import app.pricing.cache.JoinPricingOption
import org.threeten.bp.Duration
import booking.catalog.CategoryOptionEntity
import booking.catalog.PricingOptionEntity

/**
 * Unwraps a [JoinPricingOption] to a [PricingOptionEntity]
 */
fun JoinPricingOption.toService(): PricingOptionEntity {
	
	// Inside run, unqualified names resolve to pricingOption first, then to the JoinPricingOption.
	return pricingOption.run {
		// Stored millisecond durations become TimeSpan; parentLocation carries only the
		// locationId.
		PricingOptionEntity(
				id = id,
				name = name,
				description = description,
				duration = Duration.ofMillis(duration),
				minimumDuration = Duration.ofMillis(minimumDuration),
				maximumDuration = Duration.ofMillis(maximumDuration),
				maximumPrice = toMaximumPrice(),
				minimumPrice = toMinimumPrice(),
				price = toPrice(),
				parentCategory = parentCategory.toLocation(),
				parentLocation = CategoryOptionEntity(locationId = locationId),
				isBookableOnline = isBookableOnline,
				position = position,
				menuActionType = menuActionType,
		)
	}
}
