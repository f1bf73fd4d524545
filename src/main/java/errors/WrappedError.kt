package errors

/**
 * Carries an error on through a stream that reports it, keeping the original as its cause.
 */
class WrappedError(val error: Throwable) : Exception(error.message, error)
