/*
 * Interceptor that throws NoNetworkException before the call proceeds whenever the provider
 * reports no network; otherwise it passes the request on unchanged.
 */
package net.quameren

import app.cache2.NetworkStateProvider
import app.network.errors.NoNetworkException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkMonitorInterceptor constructor(private val networkMonitor: NetworkStateProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if(!networkMonitor.isNetworkAvailable()) throw NoNetworkException()
        return chain.proceed(chain.request())
    }
}
