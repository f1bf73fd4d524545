/*
 * Request body for an employee search. Moshi serializes it using each property name as its exact
 * JSON key, and the nullable fields may be left out.
 */
package com.galrelor.brandedapp.feature.staff.data.remote.param

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindEmployeesRequest(
    val UsePaging: Boolean,
    val PageNumber: Int,
    val PageSize: Int,
    val SortBy: List<SortBy>?,
    val IgnoreFreelancers: Boolean,
    val OnlyIncludeActiveEmployees: Boolean,
    val TreatmentID: Int?,
    val LocationID: Int?
) {
    companion object
}
