package app.network.errors

import app.appointment.domain.AppointmentsResponseError
import app.validation.results.ApiErrorResult
import app.validation.results.ApiFailureResult
import com.galrelor.brandedapp.core.data.remote.ApiResponse

/**
 * Allows mapping failed ApiResponses to exceptions of preferred types.
 */
sealed class ApiErrorHandler {

    /**
     * Converts response to a general exception.
     */
    open fun toException(apiResponse: ApiResponse): ApiResponseException =
        ApiResponseException(apiResponse)

    /**
     * For most server errors, [AppointmentsResponseError] is returned.
     */
    object ServerErrorHandler : ApiErrorHandler() {
        // Every failed response maps to AppointmentsResponseError, whatever its errorCode.
        override fun toException(apiResponse: ApiResponse): ApiResponseException {
            return AppointmentsResponseError(apiResponse)
        }
    }

    /**
     * For booking specific flow we map, some errorCode values to specific exceptions
     */
    object BookingErrorHandler : ApiErrorHandler() {
        override fun toException(apiResponse: ApiResponse): ApiResponseException {
            // Error codes 13 and 15 get their own result types. Any other code falls back to the
            // generic ApiResponseException.
            return when (apiResponse.errorCode) {
                13 -> ApiFailureResult(apiResponse)
                15 -> ApiErrorResult(apiResponse)
                else -> super.toException(apiResponse)
            }
        }
    }
}
