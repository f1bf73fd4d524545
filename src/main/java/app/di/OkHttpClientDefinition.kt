/*
 * Provides an OkHttpClient.Builder from provideApiClient. It passes the builder bound under
 * okHttpClientKey, the userParamKey instance, the apiBaseUrlKey value, one dependency resolved by
 * type, and AppConfig's API key.
 */
package app.di

import app.config.AppConfig
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OkHttpClientDefinition : Lambda<OkHttpClient.Builder>(2), Function2<Scope, ParametersHolder, OkHttpClient.Builder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OkHttpClient.Builder =
        provideApiClient(
            p1.get(okHttpClientKey),
            p1.get(userParamKey),
            p1.get(apiBaseUrlKey),
            p1.get(),
            p1.get<AppConfig>().apiKey
        )
}
