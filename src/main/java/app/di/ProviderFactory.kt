package app.di

import login.interactor.GetLoginStatus
import net.brimeza.AuthTokenStore

object ProviderFactory : (sk.a_2, pk.a_2) -> GetLoginStatus {
    override fun invoke(scope: sk.a_2, params: pk.a_2): GetLoginStatus {
        // GetLoginStatus is built from the unqualified AuthTokenStore alone.
        return GetLoginStatus(scope.e(AuthTokenStore::class, null, null) as AuthTokenStore)
    }
}
