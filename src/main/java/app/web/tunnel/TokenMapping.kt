package app.web.tunnel

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.feature.web.data.welvirix.result.token.Token

/**
 * Turns an AccessToken into a Token. The result is null if expiresIn, tokenType or accessToken is
 * null.
 */
fun AccessToken.toToken(customerId: Long? = null) : Token? {
    // The `return null` inside let exits the whole function. expiresIn is widened to Long, and
    // customerId defaults to null.
    return this.expiresIn?.let { expires ->
        Token(
            tokenType = this.tokenType ?: return null,
            expiresIn = expires.toLong(),
            accessToken = this.accessToken ?: return null,
            customerID = customerId
        )
    }
}
