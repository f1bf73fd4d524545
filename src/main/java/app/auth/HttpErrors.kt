/*
 * Sorts exceptions from network calls into API result kinds by HTTP status code.
 */
package app.auth

import network.errors.ApiException
import network.errors.ApiResult

/**
 * Default [ApiException] handler that maps exception errors to corresponding [ApiResult]
 */
internal val defaultErrorHandler: (Exception) -> ApiResult = { error: Exception ->
    when {
        // An ApiException whose code fits neither range, such as 302, falls through to
        // ExceptionFailure like any non-API exception.
        error is ApiException && error.isClientError() -> ApiResult.HttpFailure(error)
        error is ApiException && error.isServerError() -> ApiResult.ServerFailure(error)
        else -> ApiResult.ExceptionFailure(error)
    }
}

internal fun ApiException.isClientError() = code in 400..499

internal fun ApiException.isServerError() = code >= 500
