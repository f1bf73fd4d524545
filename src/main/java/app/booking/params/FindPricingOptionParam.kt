/*
 * Holds paging, location and optional multi-key sort settings for a pricing-option lookup.
 */
package app.booking.params

import booking.catalog.PricingOptionSortField

data class FindPricingOptionParam(
    val page: Int,
    val pageSize: Int,
    val locationId: Long,
    val sortBy: List<Pair<PricingOptionSortField, Boolean>>?,
) {
    companion object;
}
