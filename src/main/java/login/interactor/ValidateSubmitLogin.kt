/*
 * Turns a login form into a stream of LoginResult values: the credentials are validated first,
 * then the login is submitted, and each stage that succeeds emits one result. The two stages are
 * concatenated, so submission starts only after validation has emitted and completed. A validation
 * failure is thrown out of collection, and submission never runs.
 */
package login.interactor

import account.params.LoginParam
import app.auth2.LoginError2
import app.auth2.LoginResult
import app.validation.results.AppointmentValidationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import login.request.LoginRequest

class ValidateSubmitLogin(
    private val validateCredentials: LoginCredentialsValidator,
    private val submitLogin: SubmitLogin
) {

    /**
     * A null form throws when this is called, before any Flow exists to collect.
     */
    fun execute(loginForm: LoginParam?): Flow<LoginResult> =
        loginForm?.let { loginFlow(it) } ?: throw IllegalArgumentException()

    /**
     * Validation runs here, when the list is built, and not on collect. With no errors, the flow
     * emits VALIDATION_SUCCESS and then AUTHORIZATION_SUCCESS.
     */
    fun loginFlow(loginForm: LoginParam): Flow<LoginResult> = listOf<Flow<LoginResult>>(
        LoginFlowStream(flowOf(validateCredentials.validate(loginForm))),
        flow {
            submitLogin.login(loginForm.toLoginRequest())
            // This is emitted only if login returns normally. Its return value is ignored.
            emit(LoginResult.AUTHORIZATION_SUCCESS)
        }
    ).asFlow().flattenConcat()

    private fun LoginParam.toLoginRequest(): LoginRequest {
        return LoginRequest(
            username = this.username,
            password = this.password
        )
    }

    // Emits VALIDATION_SUCCESS for an empty error list, otherwise fails with the errors.
    private class LoginFlowStream(private val source: Flow<List<LoginError2>>) :
        Flow<LoginResult> {

        override suspend fun collect(collector: FlowCollector<LoginResult>) =
            source.collect(LoginFlowCollector(collector))

        private class LoginFlowCollector(private val collector: FlowCollector<LoginResult>) :
            FlowCollector<List<LoginError2>> {

            override suspend fun emit(value: List<LoginError2>) = when {
                value.isNotEmpty() -> throw AppointmentValidationResult(value)
                else -> collector.emit(LoginResult.VALIDATION_SUCCESS)
            }
        }
    }


}
