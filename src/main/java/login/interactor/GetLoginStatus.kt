/*
 * Maps the token store's has-token flag to AUTHORIZED or UNAUTHORIZED, either once and
 * synchronously through execute, or continuously by mapping the store's tokenState flow.
 */
package login.interactor

import app.auth2.AuthorizationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.brimeza.AuthTokenStore
import usecase.SyncUseCase

class GetLoginStatus(
    private val passwordAuthorizationRepository: AuthTokenStore
):SyncUseCase<Unit, AuthorizationState> {

    override fun execute(param: Unit?): AuthorizationState {
        val status = passwordAuthorizationRepository.hasToken()
        return authorizationStatusOf(status)
    }

    fun observeStatus(): Flow<AuthorizationState> = passwordAuthorizationRepository
            .tokenState()
            .map {
                authorizationStatusOf(it)
            }

    /**
     * Relies on execute's inherited default argument; the param value is ignored either way.
     */
    fun isAuthorized() = execute() == AuthorizationState.AUTHORIZED

    private fun authorizationStatusOf(status: Boolean) = if (status) {
        AuthorizationState.AUTHORIZED
    } else AuthorizationState.UNAUTHORIZED

}
