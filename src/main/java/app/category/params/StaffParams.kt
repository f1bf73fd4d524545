package app.category.params

import app.staff.model.StaffSortKey

/**
 * One page of the staff of a location, optionally only those who offer a pricing option. page is
 * the page index, so the first row is page * pageSize; pageSize 0 asks only for the count.
 */
data class StaffParams(
    val page: Int = 0,
    val sortBy: List<Pair<StaffSortKey, Boolean>> = listOf(StaffSortKey.RANK to true),
    val locationId: Long,
    val pricingOptionId: Int? = null,
    val pageSize: Int = DEFAULT_PAGE_SIZE
) {
    /**
     * The first [limit] staff from row [offset] on.
     */
    constructor(offset: Int, limit: Int, locationId: Long) : this(
        page = if (limit > 0) offset / limit else 0,
        pageSize = limit,
        locationId = locationId
    )

    companion object {
        const val DEFAULT_PAGE_SIZE = 25
    }
}
