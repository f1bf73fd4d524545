/*
 * Builds a TokenStorage by passing the Koin Android context and the scope's unqualified Moshi
 * instance to provideBookerTokenStorage. It ignores any definition parameters.
 */
package app.di

import com.squareup.moshi.Moshi
import app.auth.TokenStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AccountRepositoryFactory: Function2<Scope, ParametersHolder, TokenStorage> = { scope, _ ->
    val applicationContext = scope.`androidContext`()
    val appAnalytics = scope.get<Moshi>(null, null)
    val brandedTokenStore = provideBookerTokenStorage(applicationContext, appAnalytics)
    brandedTokenStore
}
