/*
 * Describes one treatment decoded from the remote API, with category, subcategory, price and staff
 * links; every property is nullable, so absent or null JSON fields decode as null.
 */
package com.galrelor.brandedapp.feature.book.data.remote

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.galrelor.brandedapp.core.data.remote.Price
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeTreatment
import com.squareup.moshi.JsonClass

/**
 * Capitalized property names serve directly as the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class Treatment(
        val ID: Int?,
        val AllowCustomersToBookOnline: Boolean?,
        val Category: LookupOption?,
        val Description: String?,
        val IsActive: Boolean?,
        val IsDeleted: Boolean?,
        val Name: String?,
        val Price: Price?,
        val SubCategory: LookupOption?,
        val TreatmentDuration: Double?,
        val DoesNotRequireStaff: Boolean?,
        val EmployeeTreatments: List<EmployeeTreatment>?,
) {
    companion object
}
