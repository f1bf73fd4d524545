/*
 * Produces an OkHttpClient.Builder by passing provideApiClient five values, in this order. They
 * are the builder registered under the OkHttp client qualifier, the OAuthTokenParam under the
 * client credentials qualifier, the HttpUrl under the API base URL qualifier, the unqualified
 * Moshi, and AppConfig's apiKey.
 */
package app.di

import com.squareup.moshi.Moshi
import app.auth.OAuthTokenParam
import app.config.AppConfig
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ClientWithInterceptorsFactory: Function2<Scope, ParametersHolder, OkHttpClient.Builder> = { scope, _ ->
    val okHttpClientKey = getOkHttpClientKey()
    val okHttpBuilderBase = scope.get<OkHttpClient.Builder>(okHttpClientKey, null)
    val credentialsKey = getClientCredentialsParamKey()
    val oAuthTokenParam = scope.get<OAuthTokenParam>(credentialsKey, null)
    val apiBaseKey = getApiBaseUrlKey()
    val apiBaseUrl = scope.get<HttpUrl>(apiBaseKey, null)
    val analytics = scope.get<Moshi>(null, null)
    val baseUrl = scope.get<AppConfig>(null, null).apiKey
    val fullHttpClient = provideApiClient(
        okHttpBuilderBase,
        oAuthTokenParam,
        apiBaseUrl,
        analytics,
        baseUrl
    )
    fullHttpClient
}
