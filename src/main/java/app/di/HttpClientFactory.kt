/*
 * Creates an OkHttpClient.Builder by passing the scope's unqualified NetworkStateProvider to
 * provideOkHttpBuilder. It ignores definition parameters.
 */
package app.di

import app.cache2.NetworkStateProvider
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val HttpClientFactory: Function2<Scope, ParametersHolder, OkHttpClient.Builder> = { scope, _ ->
    val networkStateProvider = scope.get<NetworkStateProvider>(null, null)
    val builder = provideOkHttpBuilder(networkStateProvider)
    builder
}
