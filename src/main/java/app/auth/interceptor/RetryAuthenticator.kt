package app.auth.interceptor

import app.auth.refresh.TokenRefreshInterceptor
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.model.OAuthBasicToken
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 refreshes the token once and repeats the request with the new one.
 */
internal class RetryAuthenticator(private val tokenRefresher: TokenRefreshInterceptor) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A second 401 in a row means the new token is refused too.
        if (response.priorResponse != null) return null
        val request = response.request
        val sentHeader = request.header(OAuthBasicToken.OAUTH_HEADER_KEY) ?: return null
        if (!sentHeader.startsWith(AccessToken.OAUTH_BEARER)) return null
        val sentToken = sentHeader.substringAfter(' ')
        val current = tokenRefresher.validToken() ?: return null
        // When another request has already replaced the token that was sent, the new one is used.
        val token = if (current.accessToken == sentToken) tokenRefresher.refresh(current) ?: return null else current
        val (name, value) = token.bearerToken()
        val url = if (request.url.queryParameter("access_token") != null) {
            request.url.newBuilder().setQueryParameter("access_token", token.accessToken).build()
        } else {
            request.url
        }
        return request.newBuilder().url(url).header(name, value).build()
    }
}
