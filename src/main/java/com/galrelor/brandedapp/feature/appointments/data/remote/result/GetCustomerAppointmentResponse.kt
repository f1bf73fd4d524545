/*
 * Decoded reply to a single-appointment query: it stores only the nullable appointment and hands
 * the four status fields to ApiResponse, so a missing appointment is represented as null.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetCustomerAppointmentResponse(
    val appointment: Appointment?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
