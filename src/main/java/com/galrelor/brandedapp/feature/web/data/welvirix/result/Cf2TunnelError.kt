package com.galrelor.brandedapp.feature.web.data.welvirix.result

import com.squareup.moshi.JsonClass

/**
 * Represents the structure of an error returned by the CF2 tunnel service.
 *
 * @property code The error code provided by the server.
 * @property title The title of the error, typically a short description.
 * @property detail Detailed information about the error, if available.
 */
@JsonClass(generateAdapter = true)
data class Cf2TunnelError(
    val code: String = "",
    val title: String = "",
    val detail: String = "",
)
