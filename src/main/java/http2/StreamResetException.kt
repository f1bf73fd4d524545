package http2

import java.io.IOException

/**
 * Thrown when a stream was reset, carrying the error code of the reset.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: " + errorCode)
