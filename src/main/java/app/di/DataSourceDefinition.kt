/*
 * Provides OAuthTokenParam through providePasswordTokenParam. Its positional arguments are the URL
 * bound under apiBaseUrlKey, two dependencies resolved by type, then the instance bound under
 * userStorageKey.
 */
package app.di

import app.auth.OAuthTokenParam
import okhttp3.HttpUrl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataSourceDefinition : Lambda<OAuthTokenParam>(2), Function2<Scope, ParametersHolder, OAuthTokenParam> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = providePasswordTokenParam(
        p1.get<HttpUrl>(apiBaseUrlKey),
        p1.get(),
        p1.get(),
        p1.get(userStorageKey)
    )
}
