/*
 * Drives the reset-password screen. resetPassword submits the first name and email as a coroutine
 * flow and posts each Result to result. The validate methods check one field at a time and
 * synchronously return the SignUpError list the validator reports for that field.
 */
package app.login

import account.params.ResetField
import account.params.ResetPasswordForm
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.PasswordResetResult
import app.auth2.SignUpError
import app.functional.Result
import app.functional.composeWithResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import login.interactor.EmailNameValidator as ResetPasswordValidator
import login.interactor.ValidateSubmitResetPassword

class ResetPasswordViewModel(
    private val validateResetPassword: ResetPasswordValidator,
    private val validateSubmitResetPassword: ValidateSubmitResetPassword,
    private val ioDispatcher : CoroutineDispatcher = Dispatchers.IO) : ViewModel() {

    private val mutableResult : MutableLiveData<Result<PasswordResetResult>> = MutableLiveData()
    val result : LiveData<Result<PasswordResetResult>> = mutableResult

    private fun postResult(value: Result<PasswordResetResult>) {
        mutableResult.postValue(value)
    }

    fun resetPassword(firstName: String, email: String) {
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared.
        // flowOn moves the upstream request onto ioDispatcher, and postValue accepts emissions
        // from any thread.
        viewModelScope.launch {
            validateSubmitResetPassword.resetPasswordFlow(
                ResetPasswordForm(
                    firstName,
                    email
                )
            )
                .composeWithResult()
                .flowOn(ioDispatcher)
                .collect { postResult(it) }
        }
    }

    /**
     * The field not under check is passed empty, so the form carries only the field named by
     * subject. For example, validateEmail("x") sends ResetPasswordForm("", "x", EMAIL).
     */
    private fun buildValidationRequest(firstName : String, email: String, subject : ResetField): List<SignUpError> =
        validateResetPassword.validate(ResetPasswordForm(firstName, email, subject))

    fun validateEmail(email: String): List<SignUpError> = buildValidationRequest("", email, ResetField.EMAIL)

    fun validateFirstName(firstName: String): List<SignUpError> = buildValidationRequest(firstName, "", ResetField.FIRST_NAME)
}
