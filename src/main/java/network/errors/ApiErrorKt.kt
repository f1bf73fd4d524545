/*
 * Builds an ApiException from an HTTP status and an optional error body.
 */
package network.errors

import okhttp3.ResponseBody

fun ResponseBody?.toApiException(httpCode: Int) = this.createApiException(httpCode)

/**
 * A null body gives empty strings; string() consumes the body, so it can be read only once.
 */
fun ResponseBody?.createApiException(httpCode: Int): ApiException {
    return ApiException(
        httpCode,
        contentType = this?.contentType()?.toString() ?: "",
        errorBody = this?.string() ?: "")
}
