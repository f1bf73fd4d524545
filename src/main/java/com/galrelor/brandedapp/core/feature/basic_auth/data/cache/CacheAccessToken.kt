/*
 * Access-token record whose JSON keys are snake_case, such as access_token. Every field but
 * authTime is nullable, so parsing fails only when auth_time is missing or null.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CacheAccessToken(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "expires_in")
    val expiresIn: Int?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "scope")
    val scope: String?,
    @Json(name = "token_type")
    val tokenType: String?,
    @Json(name = "auth_time")
    val authTime: Long,
)
