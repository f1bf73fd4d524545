package e5

import okhttp3.Request

/**
 * Tells whether a request goes to the token endpoint at [tokenServiceUrl], whatever its query.
 */
class TokenServiceUrlMatcher(private val tokenServiceUrl: String) {

    fun matches(request: Request): Boolean =
        request.url.newBuilder().query(null).build().toString() == tokenServiceUrl
}
