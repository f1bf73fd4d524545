/*
 * Runs a password reset as a Flow of PasswordResetResult: the validator checks the form, then the
 * first name and email are passed to the submitter. The stages are concatenated, so the submitter
 * runs only after the validation stage completes. Any validation error is thrown to the collector
 * and ends the flow before submission.
 */
package login.interactor

import account.params.ResetPasswordForm
import account.params.ResetPasswordParam
import app.auth2.PasswordResetResult
import app.auth2.SignUpError
import app.validation.results.ContractValidationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ValidateSubmitResetPassword(
    private val validateResetPassword: EmailNameValidator,
    val submitResetPassword: SubmitResetPassword
) {

    /**
     * A null form throws at once, not through the returned Flow.
     */
    fun execute(loginForm: ResetPasswordForm?): Flow<PasswordResetResult> =
        loginForm?.let { resetPasswordFlow(it) } ?: throw IllegalArgumentException()

    /**
     * validate is called while the list is built, so it runs once per call, even if the flow is
     * never collected.
     */
    fun resetPasswordFlow(loginForm: ResetPasswordForm): Flow<PasswordResetResult> = listOf<Flow<PasswordResetResult>>(
        ResetPasswordFlowStream(flowOf(validateResetPassword.validate(loginForm))),
        flow {
            submitResetPassword.invoke(loginForm.toResetRequest())
            emit(PasswordResetResult.RESET_PASSWORD_SUCCESS)
        }
    ).asFlow().flattenConcat()

    private fun ResetPasswordForm.toResetRequest(): ResetPasswordParam {
        return ResetPasswordParam(
            firstName = this.firstName,
            email = this.email
        )
    }

    // Emits VALIDATION_SUCCESS for an empty error list, otherwise fails with the errors.
    private class ResetPasswordFlowStream(private val source: Flow<List<SignUpError>>) :
        Flow<PasswordResetResult> {

        override suspend fun collect(collector: FlowCollector<PasswordResetResult>) =
            source.collect(ResetPasswordFlowCollector(collector))

        private class ResetPasswordFlowCollector(private val collector: FlowCollector<PasswordResetResult>) :
            FlowCollector<List<SignUpError>> {

            override suspend fun emit(value: List<SignUpError>) = when {
                // Throwing here propagates out of collect and stops the concatenated flow, so the
                // submit stage is never started.
                value.isNotEmpty() -> throw ContractValidationResult(value)
                else -> collector.emit(PasswordResetResult.VALIDATION_SUCCESS)
            }

        }

    }


}
