package app.network.errors

/**
 * Base exception class for all API exceptions.
 */
abstract class ApiException(message: String? = null) : RuntimeException(message)
