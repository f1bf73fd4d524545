/*
 * Pairs the Authorization header key with basicToken's value for a client id and secret.
 */
package com.galrelor.android.auth.okhttp.domain.model

object OAuthBasicToken {

    const val OAUTH_HEADER_KEY = "Authorization"

    fun basicHeader(oAuthClientId: String, oAuthSecret: String): Pair<String, String> =
        OAUTH_HEADER_KEY to com.galrelor.android.auth.basicToken(oAuthClientId, oAuthSecret)
}
