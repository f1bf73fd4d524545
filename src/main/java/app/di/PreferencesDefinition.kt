/*
 * Provides TokenStorage through providePasswordTokenStorage, using the Android context registered
 * with Koin and one dependency resolved by type. androidContext() fails if Koin started without a
 * context.
 */
package app.di

import app.auth.TokenStorage
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesDefinition : Lambda<TokenStorage>(2), Function2<Scope, ParametersHolder, TokenStorage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TokenStorage =
        providePasswordTokenStorage(p1.androidContext(), p1.get())
}
