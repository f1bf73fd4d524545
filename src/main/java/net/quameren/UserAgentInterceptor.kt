/*
 * Interceptor that sets the given User-Agent on every request, replacing any existing value, while
 * keeping the original method and body.
 */
package net.quameren

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val request = original.newBuilder()
            .header("User-Agent", userAgent)
            .method(original.method, original.body)
            .build()

        return chain.proceed(request)
    }
}
