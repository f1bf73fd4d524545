/*
 * Holds the claims of a JWT, bound by Moshi from their JSON names, with the standard claims
 * filling the JwtPayload members. Non-null String properties must be present and non-null, or the
 * generated adapter throws. userName, brandId, issuedAt and id may be missing. Expiry and
 * not-before are kept as strings, not parsed times.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jwt.JwtPayload

@JsonClass(generateAdapter = true)
data class BookerJwtPayload(
    @Json(name = "customer_id") val customerId: String,
    @Json(name = "location_id") val locationId: String,
    @Json(name = "user_name") val userName: String?,
    @Json(name = "brand_id") val brandId: String?,
    @Json(name = "location_group_uuid") val locationGroupUuid: String,
    @Json(name = "account_name") val accountName: String,
    @Json(name = "iss") override val issuer: String,
    @Json(name = "sub") override val subject: String,
    @Json(name = "aud") override val audience: String,
    @Json(name = "exp") override val expiresAt: String,
    @Json(name = "nbf") override val notBefore: String,
    @Json(name = "iat") override val issuedAt: String?,
    @Json(name = "jti") override val id: String?
) : JwtPayload
