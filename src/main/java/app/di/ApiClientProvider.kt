/*
 * Builds the TreatmentApi Retrofit service for Koin from a Retrofit.Builder, an
 * OkHttpClient.Builder and a base HttpUrl, all resolved from the scope passed in.
 */
package app.di

import retrofit2.Retrofit
import okhttp3.HttpUrl
import kotlin.jvm.functions.Function2
import app.api.treatments.TreatmentApi
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ApiClientProvider : Function2<Scope, ParametersHolder, TreatmentApi> {



    override fun invoke(scope: Scope, parameters: ParametersHolder): TreatmentApi {
        val retrofitBuilder = scope.get(Retrofit.Builder::class, null, null) as Retrofit.Builder
        var clientKey = getApiOkHttpClientKey()
        // This builder is looked up under the qualifier from getApiOkHttpClientKey, so it can
        // differ from an unqualified OkHttpClient.Builder in the same scope.
        val clientBuilder = scope.get(OkHttpClient.Builder::class, clientKey, null) as OkHttpClient.Builder
        var baseUrlKey = getApiBaseUrlKey()
        val baseUrl = scope.get(HttpUrl::class, baseUrlKey, null) as HttpUrl
        return retrofitBuilder.baseUrl(baseUrl).client(clientBuilder.build()).build().create(TreatmentApi::class.java)
    }



}
