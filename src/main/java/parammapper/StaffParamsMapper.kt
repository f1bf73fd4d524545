package parammapper

import app.category.params.StaffParams
import app.staff.model.StaffSortKey
import staff.cache.FindStaffCacheParam

/**
 * The cache reads rows, so page becomes the first row of the page (page x pageSize); the first sort
 * key gives the column and direction. Only staff of [STAFF_TYPES] are listed.
 */
object StaffParamsMapper {
    val STAFF_TYPES = listOf(1L)

    fun map(params: StaffParams): FindStaffCacheParam {
        val (key, ascending) = params.sortBy.firstOrNull() ?: (StaffSortKey.RANK to true)
        return FindStaffCacheParam(
            page = params.page * params.pageSize,
            pageSize = params.pageSize,
            orderBy = key.toColumn(),
            isAscending = ascending,
            locationId = params.locationId,
            types = STAFF_TYPES
        )
    }

    private fun StaffSortKey.toColumn(): String = when (this) {
        StaffSortKey.RANK -> "rank"
        StaffSortKey.FIRST_NAME -> "first_name"
        StaffSortKey.LAST_NAME -> "last_name"
    }
}
