/*
 * Wraps an array of day schedules in the shared ApiResponse envelope, passing the four status and
 * error fields up to its constructor.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationSchedule(
    val schedules: Array<LocationDaySchedule>?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
