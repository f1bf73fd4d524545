/*
 * Holds a parsed access token with its type, lifetime and optional customer ID.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.result.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Token(
    val tokenType: String,
    val expiresIn: Long,
    val accessToken: String,
    val customerID: Long?
)
