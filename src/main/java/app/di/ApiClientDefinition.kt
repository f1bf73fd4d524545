/*
 * Assembles the AppointmentApi Retrofit service from builders and a base URL held in the Koin
 * scope.
 */
package app.di

import appointments.AppointmentApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

object ApiClientDefinition : (Scope, ParametersHolder) -> AppointmentApi  {

    // The shared Retrofit builder gets this API's base URL and its own HTTP client.
    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AppointmentApi {
        val scope = singleScope
        val retrofitBuilder = scope.get<Retrofit.Builder>()
        // The qualifier selects which OkHttpClient.Builder binding to use; build() makes a new
        // client from it on every call of this definition.
        val okHttpClientBuilder = scope.get<OkHttpClient.Builder>(qualifier = getApiUserOkHttpClientKey())
        return retrofitBuilder
            .baseUrl(scope.get<HttpUrl>(qualifier = getApiBaseUrlKey()))
            .client(okHttpClientBuilder.build())
            .build()
            .create(AppointmentApi::class.java)
    }
}
