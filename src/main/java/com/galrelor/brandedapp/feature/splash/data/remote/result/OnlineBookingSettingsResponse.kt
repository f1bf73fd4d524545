/*
 * Carries one OnlineBookingSettings object next to the common status fields, which are passed
 * straight to ApiResponse; only OnlineBookingSettings is declared as a property here.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.splash.data.remote.OnlineBookingSettings
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OnlineBookingSettingsResponse(
    val OnlineBookingSettings: OnlineBookingSettings,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?,
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
