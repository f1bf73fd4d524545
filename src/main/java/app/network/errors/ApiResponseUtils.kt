package app.network.errors

import com.galrelor.brandedapp.core.data.remote.ApiResponse

/**
 * Returns API response if it is successful or throws an exception based on [exceptionHandler].
 */
fun ApiResponse.requireSuccess(exceptionHandler: ApiErrorHandler): ApiResponse {
    // Only an explicit true passes; false or null throws.
    if (isSuccess != true) throw exceptionHandler.toException(this)
    return this
}

/**
 * Throws the exception [exceptionHandler] maps an unsuccessful response to.
 */
fun ApiResponse.checkResponse(exceptionHandler: ApiErrorHandler) {
    requireSuccess(exceptionHandler)
}
