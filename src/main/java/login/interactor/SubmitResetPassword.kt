/*
 * Hands a reset-password parameter to the injected handler's onRequestFailure. A null parameter
 * throws IllegalArgumentException from require before that call is made.
 */
package login.interactor

import account.params.ResetPasswordParam
import net.brimeza.RequestErrorHandler
import usecase.UseCase

class SubmitResetPassword(private val userAuthenticationRepository: RequestErrorHandler) :
    UseCase<ResetPasswordParam, Unit> {

    override suspend operator fun invoke(param: ResetPasswordParam?) {
        require(param != null) { "param must not be null" }

        userAuthenticationRepository.onRequestFailure(param)
    }
}
