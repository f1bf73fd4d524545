/*
 * Paged query params with page size defaulting to 25 and an empty sort list.
 */
package app.query

class DefaultPagedParams(
    page: Int,
    pageSize: Int = 25,
    buySeries: Boolean? = null,
    buyGc: Boolean? = null) : PagedQueryParams(page, pageSize, emptyList(), buySeries, buyGc) {

    companion object
}
