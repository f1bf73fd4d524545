/*
 * Holds paging, location, staff and multi-key ordering for a cached pricing-option query.
 */
package staff.cache

import kotlin.Pair

data class FindStaffPricingOptionCacheParam(
    val page: Int,
    val pageSize: Int,
    val locationId: Long,
    val staffId: Long,
    val orderBy: List<Pair<String, Boolean>>
)
