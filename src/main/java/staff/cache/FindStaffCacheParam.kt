/*
 * Holds paging, sort order, location and type filters for a cached staff query.
 */
package staff.cache

data class FindStaffCacheParam(
    val page: Int,
    val pageSize: Int,
    val orderBy: String,
    val isAscending: Boolean,
    val locationId: Long,
    val types: List<Long>
)
