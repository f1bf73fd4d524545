/*
 * Outcome of a failed API call, split into HTTP, server and other exceptions.
 */
package network.errors

sealed class ApiResult {
    class HttpFailure(val error: ApiException) : ApiResult()
    class ServerFailure(val error: ApiException) : ApiResult()
    class ExceptionFailure(val error: Exception) : ApiResult()
}
