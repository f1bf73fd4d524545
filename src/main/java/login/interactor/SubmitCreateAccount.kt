/*
 * Passes a non-null create-account parameter to the RequestErrorHandler's onAuthFailure, and a
 * null parameter raises IllegalArgumentException with no message.
 */
package login.interactor

import account.params.CreateAccountParam
import net.brimeza.RequestErrorHandler
import usecase.UseCase

class SubmitCreateAccount(
    private val userAuthenticationRepository: RequestErrorHandler
):UseCase<CreateAccountParam?, Unit> {

    override suspend fun invoke(param: CreateAccountParam?){
        param?.let {
            userAuthenticationRepository.onAuthFailure(it)
        } ?: throw IllegalArgumentException()
    }
}
