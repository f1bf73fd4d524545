/*
 * Stores pricing option categories for a location through EntityStore. Each CategoryOptionEntity
 * is mapped to a cached row tagged with the location id, and subclasses supply deletion and
 * per-location counting.
 */
package app.pricing.dao

import app.pricing.cache.CachedPricingOptionCategory
import booking.catalog.CategoryOptionEntity
import database.EntityStore
import mapper.toEntity
import io.reactivex.Flowable

abstract class PricingCategoryStore : EntityStore<CachedPricingOptionCategory>() {
    private val tableName = "pricing_option_category"

    /**
     * Every category in the list gets the same locationId, so one call writes a whole location's
     * categories.
     */
    fun insertCategories(locationId: Long, categories: List<CategoryOptionEntity>) {
        insert(categories.map { it.toEntity(locationId) })
    }

    abstract fun deleteAll()

    abstract fun countCategories(locationId: Long): Flowable<Int>

    companion object
}
