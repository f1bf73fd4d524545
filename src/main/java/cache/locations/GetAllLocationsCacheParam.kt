/*
 * Holds the paging, ordering, visited filter, buySeries and buyGc values for one cached location
 * query.
 */
package cache.locations

import kotlin.Pair

data class GetAllLocationsCacheParam(
    val page: Int,
    val pageSize: Int,
    val orderBy: List<Pair<String, Boolean>>,
    val visitedFilter: Boolean,
    val buySeries: Int?,
    val buyGc: Int?
)
