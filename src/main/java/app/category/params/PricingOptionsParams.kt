package app.category.params

import booking.catalog.PricingOptionSortField

/**
 * One page of the pricing options a staff member offers at a location, optionally of one
 * category (0 for all). page is the page index; pageSize 0 asks only for the count.
 */
data class PricingOptionsParams(
    val page: Int = 0,
    val locationId: Long,
    val staffId: Long,
    val categoryId: Long = 0,
    val sort: Map<PricingOptionSortField, Boolean> = emptyMap(),
    val pageSize: Int = DEFAULT_PAGE_SIZE
) {
    companion object {
        const val DEFAULT_PAGE_SIZE = 25
    }
}
