/*
 * Holds one staff record as parsed from JSON; every property is nullable, so absent or null keys
 * still produce an object.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.galrelor.brandedapp.core.data.remote.Gender
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Employee(
    val ID: Int?,
    val LocationID: Int?,
    val FirstName: String?,
    val LastName: String?,
    val Type: Int?,
    val Photo: String?,
    val ProfileDescription: String?,
    val Rank: Int?,
    val Gender: Gender?
) {
    companion object
}
