package mapper

import app.model.PriceEntity
import app.model.toPriceFromString
import app.pricing.cache.CachedPricingOption
import app.pricing.cache.CachedPricingOptionCategory
import booking.catalog.CategoryOptionEntity

// The stored price texts back as prices in the stored currency.

internal fun CachedPricingOption.toPrice(): PriceEntity = price.toPriceFromString(currencyCode)

internal fun CachedPricingOption.toMinimumPrice(): PriceEntity = minimumPrice.toPriceFromString(currencyCode)

internal fun CachedPricingOption.toMaximumPrice(): PriceEntity = maximumPrice.toPriceFromString(currencyCode)

/**
 * Converts a [CachedPricingOptionCategory] back into a [CategoryOptionEntity]
 */
internal fun CachedPricingOptionCategory.toLocation() = CategoryOptionEntity(
    id = id,
    locationId = locationId,
    name = name,
    position = position
)
