/*
 * Holds the result of a treatments search: a nullable list of Treatment and a nullable total
 * count, plus four status values passed on to ApiResponse.
 */
package com.galrelor.brandedapp.feature.book.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TreatmentsResponse(
    val treatments: List<Treatment>?,
    val totalResultsCount: Int?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
