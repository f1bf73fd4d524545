/*
 * Maps an OAuth token response to the domain AccessToken, passing its five fields positionally.
 */
package auth.mapper

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

fun OAuthAccessToken.toDomain(): AccessToken =
    AccessToken(
        access_token,
        expires_in,
        refresh_token,
        scope,
        token_type
    )
