package app.di

import dl.c0_2
import ij.s_2
import kotlin.jvm.functions.Function2
import app.api.treatments.TreatmentApi
import okhttp3.OkHttpClient

object ApiClientProvider : Function2<sk.a_2, pk.a_2, TreatmentApi> {



    override fun invoke(scope: sk.a_2, parameters: pk.a_2): TreatmentApi {
        val retrofitBuilder = scope.e(c0_2.b_2::class, null, null) as c0_2.b_2
        // Unlike the first lookup, the client builder and base URL are requested with keys from
        // these helpers instead of null.
        var clientKey = getApiOkHttpClientKey()
        val clientBuilder = scope.e(OkHttpClient.a_2::class, clientKey, null) as OkHttpClient.a_2
        var baseUrlKey = getApiBaseUrlKey()
        val baseUrl = scope.e(s_2::class, baseUrlKey, null) as s_2
        return retrofitBuilder.c(baseUrl).f(clientBuilder.c()).d().b(TreatmentApi::class.java)
    }



}
