package network.errors

/**
 * Failures split into HTTP errors, server errors and thrown exceptions.
 */
sealed class ApiResult {
    class HttpFailure(error: ApiException) : ApiResult()
    class ServerFailure(error: ApiException) : ApiResult()
    class ExceptionFailure(error: Exception) : ApiResult()
}
