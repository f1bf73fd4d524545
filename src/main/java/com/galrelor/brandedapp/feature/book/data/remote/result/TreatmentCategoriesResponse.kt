/*
 * Holds the result of a treatment categories request: a nullable list of LookupOption, plus four
 * status values that are passed on to ApiResponse.
 */
package com.galrelor.brandedapp.feature.book.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TreatmentCategoriesResponse(
    val lookupOptions: List<LookupOption>?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
