package app.auth

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import network.errors.TokenResult

/**
 *
 * Interface responsible for providing the refresh token for the current token,
 * or obtaining a new one using the [refresh] method and the current [AccessToken]
 */
interface RefreshTokenStrategy {

    /** URL of the token endpoint; requests to it are sent without a bearer token. */
    val tokenServiceUrl: String

    fun getRefreshToken(): String

    /**
     * outdatedToken is nullable, so implementations must cope with having no current token.
     */
    fun refresh(outdatedToken: AccessToken?): TokenResult
}
