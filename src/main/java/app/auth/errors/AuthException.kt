package app.auth.errors

/**
 * The user token could not be had or kept; cause tells why.
 */
class AuthException(cause: Throwable) : Exception(cause.message, cause)
