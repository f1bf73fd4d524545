/*
 * Decoded reply to a cancellation-info query: two required flags are kept private and exposed
 * through read-only getters, while the four status fields go straight to ApiResponse and are not
 * stored as properties here.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetCancellationInfoByAppointmentReponse(
    private val cancellationPolicyApplicable: Boolean,

    private val alreadyCancelled: Boolean,

    argumentErrors: Array<Any>?,

    errorCode: Int?,

    errorMessage: String?,

    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess) {
    val isAlreadyCancelled: Boolean
        get() = this.alreadyCancelled

    val isCancellationPolicyApplicable: Boolean
        get() = this.cancellationPolicyApplicable
}
