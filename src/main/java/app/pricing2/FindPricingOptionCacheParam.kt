/*
 * Groups page number, page size, location id and string-boolean ordering pairs.
 */
package app.pricing2

data class FindPricingOptionCacheParam(
	val page: Int,
	val pageSize: Int,
	val locationId: Long,
	val orderBy: List<Pair<String, Boolean>>
)
