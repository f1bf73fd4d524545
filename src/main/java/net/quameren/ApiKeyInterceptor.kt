/*
 * OkHttp interceptor that stamps every request with the subscription key header.
 */
package net.quameren

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(private val apimSubscriptionKey: String) : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Removing first keeps exactly one value for the header, even if the request already
        // carried one.
        val request = original.newBuilder()
            .removeHeader("Ocp-Apim-Subscription-Key")
            .addHeader("Ocp-Apim-Subscription-Key", apimSubscriptionKey)
            .build()

        return chain.proceed(request)
    }
}
