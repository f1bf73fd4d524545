package mapper

import app.model.PriceEntity
import app.model.toPriceFromString
import app.pricing.cache.CachedPricingOption

/**
 * Helper methods for mapping [CachedPricingOption]s to a [PriceEntity]
 */

/**
 *   [CachedPricingOption] to a [PriceEntity]
 */
fun CachedPricingOption.toPrice(): PriceEntity {
	// All three mappers parse with the same currencyCode, so every price shares one currency.
	return toPriceFromString(price, currencyCode)
}

/**
 *   [CachedPricingOption] to a [PriceEntity]
 */
fun CachedPricingOption.toMinimumPrice(): PriceEntity {
	// Uses the stored minimumPrice string.
	return toPriceFromString(minimumPrice, currencyCode)
}

/**
 *   [CachedPricingOption] to a [PriceEntity]
 */
fun CachedPricingOption.toMaximumPrice(): PriceEntity {
	// Uses the stored maximumPrice string.
	return toPriceFromString(maximumPrice, currencyCode)
}
