/*
 * Extends QueryParams with a page index and page size, passing sort and buy flags up unchanged.
 */
package app.query

import app.location.model.LocationSortOrder

open class PagedQueryParams(
    val page: Int,
    val pageSize: Int,
    sortBy: List<Pair<LocationSortOrder, Boolean>>?,
    buySeries: Boolean?,
    buyGc: Boolean?) : QueryParams(sortBy, buySeries, buyGc)
