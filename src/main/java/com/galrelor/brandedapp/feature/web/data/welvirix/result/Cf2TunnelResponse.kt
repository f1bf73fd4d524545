package com.galrelor.brandedapp.feature.web.data.welvirix.result

import com.squareup.moshi.JsonClass

/**
 * A sealed class representing the possible outcomes of a Cf2 Tunnel API response.
 * The [Cf2TunnelResponse] can be either a [Success] containing the data or an [Error] containing
 * the error details.
 */
sealed class Cf2TunnelResponse {

    /**
     * Represents a successful response from the Cf2 Tunnel API.
     *
     * @param T The type of the response data.
     * @param data The data of type [T] returned by the API after a successful call.
     */
    @JsonClass(generateAdapter = true)
    class Success<T>(val data: T) : Cf2TunnelResponse()

    /**
     * Represents an error response from the Cf2 Tunnel API.
     *
     * @param T The type of the error data.
     * @param error The error information of type [T] returned by the API when an error occurs.
     */
    @JsonClass(generateAdapter = true)
    class Error<T>(val error: T) : Cf2TunnelResponse()
}
