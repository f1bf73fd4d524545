/*
 * Builds LogoutUser by resolving AuthTokenStore, GetLoginStatus and ClearUserData from the calling
 * scope, each without a qualifier, and passing them in that order; any one missing from the scope
 * makes the whole build fail.
 */
package app.di

import app.home.interactor.ClearUserData
import app.home.interactor.LogoutUser
import login.interactor.GetLoginStatus
import net.brimeza.AuthTokenStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ManagerFactory : (Scope, ParametersHolder) -> LogoutUser {
    override fun invoke(scope: Scope, params: ParametersHolder): LogoutUser {
        val authTokenStore = scope.get(AuthTokenStore::class, null, null) as AuthTokenStore
        val getLoginStatus = scope.get<GetLoginStatus>(GetLoginStatus::class, null, null)
        val clearUserData = scope.get<ClearUserData>(ClearUserData::class, null, null)
        return LogoutUser(authTokenStore, getLoginStatus, clearUserData)
    }
}
