/*
 * Converts between an AccessToken and a JSON string with Moshi. fromAccessToken copies the token's
 * six fields into a CacheAccessToken and serialises it. toAccessToken parses that JSON and
 * rebuilds the token from the same fields in the same order.
 */
package token

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.CacheAccessToken
import com.squareup.moshi.Moshi

/**
 * Stores a token as the JSON of [CacheAccessToken], auth time included, so its expiry survives a
 * restart.
 */
class TokenConverter(moshi: Moshi) : app.auth.TokenConverter<String> {

    /**
     * The adapter is built once per converter and serves both directions.
     */
    private val adapter = moshi.adapter(CacheAccessToken::class.java)

    override fun toAccessToken(input: String): AccessToken {
        // Input that is JSON null gives null here and fails with this message. Malformed JSON
        // throws from Moshi itself.
        val stored = requireNotNull(adapter.fromJson(input)) { "No token stored" }
        return AccessToken(
            stored.accessToken,
            stored.expiresIn,
            stored.refreshToken,
            stored.scope,
            stored.tokenType,
            stored.authTime
        )
    }

    override fun fromAccessToken(token: AccessToken): String =
        adapter.toJson(
            CacheAccessToken(
                token.accessToken,
                token.expiresIn,
                token.refreshToken,
                token.scope,
                token.tokenType,
                token.authTime
            )
        )
}
