package app.auth.interceptor

import app.auth.refresh.TokenRefreshInterceptor
import e5.TokenServiceUrlMatcher
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Authorization: Bearer header with a valid token to every request but those to the token
 * endpoint.
 */
internal class RequestSigningInterceptor(private val tokenRefresher: TokenRefreshInterceptor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (TokenServiceUrlMatcher(tokenRefresher.token).matches(request)) {
            return chain.proceed(request)
        }
        // Without a token the request goes out unsigned and the server's 401 reaches the caller.
        val token = tokenRefresher.validToken() ?: return chain.proceed(request)
        val (name, value) = token.bearerToken()
        return chain.proceed(request.newBuilder().header(name, value).build())
    }
}
