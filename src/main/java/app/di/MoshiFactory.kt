package app.di

import app.web.tunnel.MoshiConverterFactory
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The web tunnel's converter, backed by the app's one Moshi.
 */
val MoshiFactory: Function2<Scope, ParametersHolder, MoshiConverterFactory> = { scope, _ ->
    MoshiConverterFactory(scope.get<Moshi>())
}
