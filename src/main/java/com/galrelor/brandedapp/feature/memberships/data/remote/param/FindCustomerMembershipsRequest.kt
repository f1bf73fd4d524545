/*
 * Request body for looking up a customer's memberships at a location, with both flags off by
 * default.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindCustomerMembershipsRequest(
    val LocationID: Long,
    val CustomerID: Long,
    val IncludeExpiredMemberships: Boolean = false,
    val UsePaging: Boolean = false
)
