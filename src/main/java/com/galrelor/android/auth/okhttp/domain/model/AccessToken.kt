/*
 * Holds an OAuth token response together with the wall-clock time it was received, and derives the
 * absolute expiry, whether a refresh is due, and the Authorization header pair from them. Expiry
 * is authTime plus expiresIn seconds, and needsRefresh compares it with the current time plus a
 * buffer. Equality and hashing leave out authTime, so identical responses received at different
 * times are equal.
 */
package com.galrelor.android.auth.okhttp.domain.model

import java.util.Calendar
import java.util.concurrent.TimeUnit

open class AccessToken(
    val accessToken: String?,
    val expiresIn: Int?,
    val refreshToken: String?,
    val scope: String?,
    val tokenType: String?,
    val authTime: Long = System.currentTimeMillis(),
) {
    /**
     * A missing expiresIn counts as zero, which puts expiry at authTime; for example, authTime
     * 1_000_000 with expiresIn 3600 gives 4_600_000.
     */
    fun expirationMs(): Long =
        authTime + TimeUnit.SECONDS.toMillis(expiresIn?.toLong() ?: 0)

    fun formatBearerToken() = formatBearerToken(accessToken)

    @Suppress("ReturnCount")
    fun needsRefresh(buffer: Long = DEFAULT_BUFFER_TIME, bufferUnit: TimeUnit = DEFAULT_BUFFER_TIME_UNIT): Boolean {
        val bufferExpirationTimeMs: Long = System.currentTimeMillis() + bufferUnit.toMillis(buffer)
        // A token with no expiresIn is never reported as needing a refresh, even though
        // expirationMs would place its expiry at authTime.
        expiresIn ?: return false
        // With the default 5-minute buffer, a token that expires in 4 minutes returns true and one
        // that expires in 6 minutes returns false.
        return expirationMs() < bufferExpirationTimeMs
    }

    fun bearerToken(): Pair<String, String> {
        return when {
            // A null or blank access token throws instead of producing a header.
            accessToken.isNullOrBlank() -> throw IllegalArgumentException("OAuthAccessToken has an invalid access token")
            else -> OAuthBasicToken.OAUTH_HEADER_KEY to formatBearerToken()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of the javaClass comparison, an instance of a subclass never equals a plain
        // AccessToken.
        if (javaClass != other?.javaClass) return false

        other as AccessToken

        if (accessToken != other.accessToken) return false
        if (expiresIn != other.expiresIn) return false
        if (refreshToken != other.refreshToken) return false
        if (scope != other.scope) return false
        if (tokenType != other.tokenType) return false

        return true
    }

    /**
     * Hashes the same five fields that equals compares, so authTime does not affect the hash.
     */
    override fun hashCode(): Int {
        var result = accessToken?.hashCode() ?: 0
        result = 31 * result + (expiresIn ?: 0)
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + (tokenType?.hashCode() ?: 0)
        return result
    }

    fun expiration() = Calendar.getInstance().also {
        it.timeInMillis = expirationMs()
    }

    companion object {
        const val DEFAULT_BUFFER_TIME: Long = 5
        val DEFAULT_BUFFER_TIME_UNIT: TimeUnit = TimeUnit.MINUTES
        const val OAUTH_BEARER = "Bearer"
        /**
         * Joins the prefix and the token with one space, so "abc" becomes "Bearer abc".
         */
        fun formatBearerToken(accessToken: String?) = "$OAUTH_BEARER $accessToken"
    }
}
