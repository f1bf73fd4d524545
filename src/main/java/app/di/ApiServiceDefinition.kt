/*
 * Builds the ApiService for Koin. Retrofit gets the base URL bound under passwordAuthBaseUrlKey
 * and an OkHttp client built from the builder bound under okHttpClientKey, with an
 * ApiKeyInterceptor carrying AppConfig.apiKey.
 */
package app.di

import app.auth.api.ApiService
import app.config.AppConfig
import okhttp3.HttpUrl
import kotlin.jvm.internal.Lambda
import net.quameren.ApiKeyInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceDefinition : Lambda<ApiService>(2), Function2<Scope, ParametersHolder, ApiService> {
    /**
     * Retrofit creates the service implementation from ApiService only after the client is built,
     * so the interceptor must be added before build().
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiService = p1.get<Retrofit.Builder>()
        .baseUrl(p1.get<HttpUrl>(passwordAuthBaseUrlKey))
        .client(
            p1.get<OkHttpClient.Builder>(okHttpClientKey)
                .apply {
                    // The API key interceptor goes first in the interceptor chain
                    interceptors().add(
                        0,
                        ApiKeyInterceptor(p1.get<AppConfig>().apiKey)
                    )
                }
                .build()
        )
        .build()
        .create(ApiService::class.java)
}
