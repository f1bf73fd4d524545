/*
 * Builds the MenuItemTypeApi client: it takes the unqualified Retrofit.Builder, the
 * OkHttpClient.Builder under apiOkHttpClientKey and the HttpUrl under apiBaseUrlKey, then creates
 * the interface from a freshly built Retrofit, with a new OkHttpClient on each call.
 */
package app.di

import app.splash.remote.MenuItemTypeApi
import okhttp3.HttpUrl
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ApiServiceFactory : (Scope, ParametersHolder) -> MenuItemTypeApi {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuItemTypeApi {
        val retrofitBuilder = scope.get(Retrofit.Builder::class, null, null) as Retrofit.Builder
        val clientBuilder = scope.get(OkHttpClient.Builder::class, apiOkHttpClientKey, null) as OkHttpClient.Builder
        val baseUrl = scope.get(HttpUrl::class, apiBaseUrlKey, null) as HttpUrl
        return retrofitBuilder.baseUrl(baseUrl).client(clientBuilder.build()).build().create(MenuItemTypeApi::class.java)
    }
}
