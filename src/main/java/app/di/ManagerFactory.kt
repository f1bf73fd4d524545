package app.di

import app.home.interactor.ClearUserData
import app.home.interactor.LogoutUser
import login.interactor.GetLoginStatus
import net.brimeza.AuthTokenStore

object ManagerFactory : (sk.a_2, pk.a_2) -> LogoutUser {
    override fun invoke(scope: sk.a_2, params: pk.a_2): LogoutUser {
        val authTokenStore = scope.e(AuthTokenStore::class, null, null) as AuthTokenStore
        // These two lookups are typed by the type argument rather than by a cast.
        val getLoginStatus = scope.e<GetLoginStatus>(GetLoginStatus::class, null, null)
        val clearUserData = scope.e<ClearUserData>(ClearUserData::class, null, null)
        // The arguments are passed in LogoutUser constructor order: token store, login status,
        // then user-data clearing.
        return LogoutUser(authTokenStore, getLoginStatus, clearUserData)
    }
}
