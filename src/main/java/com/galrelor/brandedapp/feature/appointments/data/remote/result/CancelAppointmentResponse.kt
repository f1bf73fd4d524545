/*
 * Holds the decoded reply to a cancel request: a nullable appointment plus the four status fields,
 * which it both overrides and passes up to ApiResponse; every property may be null.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelAppointmentResponse(
    val Appointment: Appointment?,
    override val ArgumentErrors: Array<Any>?,
    override val ErrorCode: Int?,
    override val ErrorMessage: String?,
    override val IsSuccess: Boolean?
): ApiResponse(ArgumentErrors, ErrorCode, ErrorMessage, IsSuccess)
