package app.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Makes no builder of its own and returns whatever is registered under the OkHttp client
 * qualifier.
 */
val NamedHttpClientFactory: Function2<Scope, ParametersHolder, OkHttpClient.Builder> = { scope, _ ->
    // Resolve the builder registered under the OkHttp client qualifier.
    val namedBuilderKey = getOkHttpClientKey()
    val namedBuilder = scope.get<OkHttpClient.Builder>(namedBuilderKey, null)
    namedBuilder
}
