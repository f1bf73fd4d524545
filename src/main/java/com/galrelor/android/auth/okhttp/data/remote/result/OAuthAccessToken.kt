package com.galrelor.android.auth.okhttp.data.remote.result

/**
 * The token endpoint's answer, field names as on the wire (see auth2.OAuthAccessTokenAdapter).
 */
class OAuthAccessToken(
    val access_token: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val scope: String?,
    val token_type: String?
)
