/*
 * Maps a cached category row back to a catalog category, copying the id, location id, name and
 * position unchanged.
 */
package mapper

import app.pricing.cache.CachedPricingOptionCategory
import booking.catalog.CategoryOptionEntity

/**
 * Unwraps a [CachedPricingOptionCategory] to a [CategoryOptionEntity]
 */
fun CachedPricingOptionCategory.toLocation() : CategoryOptionEntity {
	return CategoryOptionEntity(
			id = id,
			locationId = locationId,
			name = name,
			position = position
	)
}
