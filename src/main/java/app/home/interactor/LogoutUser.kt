/*
 * Logs the user out by clearing the stored token and then wiping local user data.
 */
package app.home.interactor

import app.auth2.AuthorizationState
import login.interactor.GetLoginStatus
import net.brimeza.AuthTokenStore
import usecase.UseCase

class LogoutUser(
        private val repository: AuthTokenStore,
        private val getLoginStatus: GetLoginStatus,
        private val clearUserData: ClearUserData
) : UseCase<Unit, AuthorizationState> {

    override suspend operator fun invoke(input: Unit?) = executeInternal()

    private suspend fun executeInternal(): AuthorizationState {
        repository.clearToken()
        clearUserData()
        // The status is read only after both clears, so it reflects the logged-out state.
        return getLoginStatus.execute()
    }
}
