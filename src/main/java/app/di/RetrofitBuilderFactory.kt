package app.di

import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Shared Retrofit.Builder with the Rx call adapter and the Moshi converter; each API sets its own
 * base URL and client on it.
 */
val RetrofitBuilderFactory: Function2<Scope, ParametersHolder, Retrofit.Builder> = { scope, _ ->
    val moshi = scope.get<Moshi>(null, null)
    val retrofitBuilder = provideRetrofitBuilder(moshi)
    retrofitBuilder
}
