/*
 * Carries the options for an API request and turns the optional ones into query parameters.
 */
package app.query2

import app.cache2.CacheMode

class ApiQuery(
        val accountName: String = "",
        private val sectionFilter: String? = null,
        private val sortBy: List<String>? = null,
        val source: CacheMode = CacheMode.Caching
) {
    /**
     * Null options are dropped, so sortBy listOf("date", "name") with no filter yields only sort
     * to "date,name".
     */
    fun toQueryParams() = mapOf(
            "filter[section-id]" to sectionFilter,
            "sort" to sortBy?.joinToString(",")
    ).filterValues { it != null }
            .mapValues { it.value as Any }

    companion object {
    }
}
