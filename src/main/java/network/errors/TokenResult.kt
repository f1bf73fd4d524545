/*
 * Outcome of getting an access token; the companion factories return the base type, so callers see
 * only TokenResult.
 */
package network.errors

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

sealed class TokenResult {
    companion object {
        fun success(value: AccessToken): TokenResult = Success(value)
        fun failure(error: Exception): TokenResult = Failure(error)
    }

    class Success(val value: AccessToken) : TokenResult()
    class Failure(val error: Exception) : TokenResult()
}
