package com.galrelor.brandedapp.feature.web.data.welvirix.param.token

import com.squareup.moshi.JsonClass

/**
 * identityType names the token asked for: "consumer" for the signed-in customer's, "api-client"
 * for the anonymous one.
 */
@JsonClass(generateAdapter = true)
data class TokenParameters(val identityType: String)
