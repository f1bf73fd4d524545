package app.di

import app.splash.remote.MenuItemTypeApi
import app.storage.SharedStorage
import dl.c0_2
import okhttp3.OkHttpClient

object ApiServiceFactory : (sk.a_2, pk.a_2) -> MenuItemTypeApi {
    override fun invoke(scope: sk.a_2, params: pk.a_2): MenuItemTypeApi {
        val retrofitBuilder = scope.e(c0_2.b_2::class, null, null) as c0_2.b_2
        // This lookup must use apiOkHttpClientKey, because two other OkHttpClient.Builder entries
        // share the class.
        val clientBuilder = scope.e(OkHttpClient.Builder::class, apiOkHttpClientKey, null) as OkHttpClient.Builder
        val baseUrl = scope.e(SharedStorage::class, apiBaseUrlKey, null) as SharedStorage
        // build() creates a new OkHttpClient on every call of this factory.
        return retrofitBuilder.c(baseUrl).f(clientBuilder.build()).d().b(MenuItemTypeApi::class.java)
    }
}
