package com.galrelor.brandedapp.feature.web.data.welvirix.param.token

import com.squareup.moshi.JsonClass

/**
 * A token request from the page: which identity's token ([parameters]) for which [resource].
 */
@JsonClass(generateAdapter = true)
data class TokenData(val parameters: TokenParameters, val resource: String)
