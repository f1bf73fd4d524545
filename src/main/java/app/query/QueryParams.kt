/*
 * Base query options: optional sort pairs and two buy flags, all defaulting to null.
 */
package app.query

import app.location.model.LocationSortOrder

open class QueryParams(
    val sortBy: List<Pair<LocationSortOrder, Boolean>>? = null,
    val buySeries: Boolean? = null,
    val buyGc: Boolean? = null
)
