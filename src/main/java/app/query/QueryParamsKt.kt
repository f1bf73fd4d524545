/*
 * Copies the params with new paging, keeping both buy flags, while sort stays empty.
 */
package app.query

fun DefaultPagedParams.withPaging(page: Int, pageSize: Int) : DefaultPagedParams = DefaultPagedParams(page, pageSize, buySeries, buyGc)
