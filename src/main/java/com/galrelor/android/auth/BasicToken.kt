package com.galrelor.android.auth

import okhttp3.Credentials

/**
 * The Authorization value "Basic base64(clientId:secret)" of the token endpoint.
 */
fun basicToken(oAuthClientId: String, oAuthSecret: String): String =
    Credentials.basic(oAuthClientId, oAuthSecret)
