/*
 * Builds the cached category row from a catalog category, taking the location id from the caller
 * instead of from the entity.
 */
package mapper

import app.pricing.cache.CachedPricingOptionCategory
import booking.catalog.CategoryOptionEntity

/**
 * Converts a [CategoryOptionEntity] into a [CachedPricingOptionCategory]
 */
internal fun CategoryOptionEntity.toEntity(locationId: Long) : CachedPricingOptionCategory {
	return CachedPricingOptionCategory(
			id = this.id,
			locationId = locationId,
			name = this.name,
			position = this.position
	)
}
