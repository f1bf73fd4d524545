/*
 * Adds a nullable result list and total count to the error and success fields passed up to
 * ApiResponse's constructor.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PagedResponse<T> (
    val results: List<T?>?,
    val totalResultsCount: Int?,

    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
