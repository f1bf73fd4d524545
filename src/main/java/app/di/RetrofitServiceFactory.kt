package app.di

import app.auth.service.AuthService
import app.config.AppConfig
import net.quameren.ApiKeyInterceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Retrofit gets the HttpUrl base binding, while the API key interceptor gets the subscription key
 * from AppConfig.
 */
val RetrofitServiceFactory: Function2<Scope, ParametersHolder, AuthService> = { scope, _ ->
    val retrofitBuilder = scope.get<Retrofit.Builder>(null, null)
    val okHttpBuilderKey = getOkHttpClientKey()
    val okHttpBuilder = scope.get<OkHttpClient.Builder>(okHttpBuilderKey, null)
    val apiBaseUrlKey = getApiBaseUrlKey()
    val serverUrl = scope.get<HttpUrl>(apiBaseUrlKey, null)
    val appConfig = scope.get<AppConfig>(null, null)
    val baseApiUrl = appConfig.apiKey
    // Insert the interceptor ahead of all others on the builder before creating the service.
    okHttpBuilder.interceptors().add(0, ApiKeyInterceptor(baseApiUrl))
    val apiService = retrofitBuilder.baseUrl(serverUrl)
        .client(okHttpBuilder.build())
        .build()
        .create(AuthService::class.java)
    apiService
}
