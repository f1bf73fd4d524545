/*
 * Wraps the unqualified AuthTokenStore from the calling scope in a new GetLoginStatus each time
 * Koin invokes it.
 */
package app.di

import login.interactor.GetLoginStatus
import net.brimeza.AuthTokenStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ProviderFactory : (Scope, ParametersHolder) -> GetLoginStatus {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLoginStatus {
        return GetLoginStatus(scope.get(AuthTokenStore::class, null, null) as AuthTokenStore)
    }
}
