/*
 * Carries the filters for a treatment search at one location: locationId is required and
 * everything else is optional. Most filters default to null and usePaging to false, while
 * excludeClassesAndWorkshops, excludeMembersOnly and includeEmployeeTreatment default to true, so
 * callers must pass another value to change those.
 */
package com.galrelor.brandedapp.feature.book.data.remote.param

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.squareup.moshi.JsonClass

/**
 * Property names are the JSON keys, so renaming one changes the request body.
 */
@JsonClass(generateAdapter = true)
data class FindTreatmentsRequest(
        val locationId: Int,
        val employeeId: Int? = null,
        val roomId: Int? = null,
        val brandId: Int? = null,
        val categoryId: Int? = null,
        val subCategoryId: Int? = null,
        val usePaging: Boolean = false,
        val pageNumber: Int? = null,
        val pageSize: Int? = null,
        val sortBy: List<SortBy>? = null,
        val allowOnGiftCertificateSale: Boolean? = null,
        val excludeClassesAndWorkshops: Boolean? = true,
        val onlyClassesAndWorkshops: Boolean? = null,
        val skipLoadingRoomsAndEmployees: Boolean? = null,
        val excludeCoupleServices: Boolean? = null,
        val excludeMembersOnly: Boolean? = true,
        val includeEmployeeTreatment: Boolean? = true,
        val durationTypeId: Int? = null
) {
    companion object
}
