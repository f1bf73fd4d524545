/*
 * Decoded reply to an appointment-list query: a nullable array of appointments and a nullable
 * count, with the four status fields forwarded to ApiResponse rather than stored here.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetCustomerAppointmentsResponse(
    val appointments: Array<Appointment>?,
    val count: Int?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
