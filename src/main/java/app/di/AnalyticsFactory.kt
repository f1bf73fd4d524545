package app.di

import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The one Moshi of the app, with the number-aware and OAuth token adapters.
 */
val AnalyticsFactory: Function2<Scope, ParametersHolder, Moshi> = { _, _ ->
    val moshi = provideMoshi()
    moshi
}
