/*
 * Optional sort key and direction; the JsonClass annotation makes Moshi serialize it through
 * SortByJsonAdapter.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SortBy(
    val sortBy: String?,
    val sortDirection: Int?,
) {
    companion object
}
