/*
 * Plugs anonymous tokens into the refresh flow: refresh ignores outdatedToken, fetches a fresh
 * token, and turns any exception into a failed TokenResult.
 */
package app.auth.service

import app.auth.RefreshTokenStrategy
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import network.errors.TokenResult
import okhttp3.HttpUrl
import token.AnonymousTokenProvider

/**
 * Client-credentials tokens carry no refresh token: a new one is simply requested again.
 */
class AnonymousTokenManager(
    private val baseUrl: HttpUrl,
    private val getAnonymousToken: AnonymousTokenProvider
) : RefreshTokenStrategy {

    /**
     * HttpUrl.resolve keeps the base path only when that path ends in a slash.
     */
    override val tokenServiceUrl: String
        get() = baseUrl.resolve("oauth/token").toString()

    override fun getRefreshToken(): String = ""

    override fun refresh(outdatedToken: AccessToken?): TokenResult =
        try {
            TokenResult.success(getAnonymousToken.fetchNewToken())
        } catch (e: Exception) {
            TokenResult.failure(e)
        }
}
