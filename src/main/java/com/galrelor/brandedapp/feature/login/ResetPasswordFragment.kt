/*
 * Collects a first name and e-mail address, checks each field as it is typed, and submits both
 * through the view model on a debounced tap. Every outcome comes back through viewModel.result.
 * Valid input disables the button. A sent e-mail re-enables it and moves to the e-mail-sent
 * screen. A failure shows field errors or a message. handledResult, together with the
 * KEY_RESULT_HANDLED flag saved across recreation, makes sure a result that is delivered again is
 * acted on only once.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.auth2.PasswordResetResult
import app.auth2.SignUpError
import app.functional.Result
import app.login.ResetPasswordFragmentDirections
import app.login.ResetPasswordViewModel
import app.network.errors.ApiException
import app.validation.results.ContractValidationResult
import app.view.setDebouncedClickListener
import com.galrelor.branded.suekolves1.R

/**
 * Asks for the password-reset e-mail with the customer's first name and e-mail address, then
 * shows where it was sent.
 */
class ResetPasswordFragment : Fragment(R.layout.fragment_reset_password) {

    /**
     * Created on first access with no locking (NONE). That is enough while it is only touched from
     * the lifecycle and listener callbacks in this class.
     */
    val viewModel: ResetPasswordViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ResetPasswordLazyViewModelFactory(this, null, ResetPasswordFragmentProvider(this), null, null)
    )

    private lateinit var firstName: EditText
    private lateinit var email: EditText
    private lateinit var resetPasswordError: TextView
    private lateinit var resetPassword: Button

    /**
     * The result stays in the view model; back on this screen from the e-mail-sent one it is
     * delivered again and must not send the customer forward a second time.
     */
    private var handledResult: Result<PasswordResetResult>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation, if the last instance had already acted on a reset success that is
        // still current, that value is marked as handled. The observer then skips it instead of
        // navigating a second time. Reading viewModel here also creates it.
        if (savedInstanceState?.getBoolean(KEY_RESULT_HANDLED) == true) handledResult = viewModel.result.value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // True only when the handled result is the very instance the view model still holds and it
        // is a reset success. For example, a handled failure saves false, so after recreation the
        // failure is shown again.
        outState.putBoolean(KEY_RESULT_HANDLED, handledResult === viewModel.result.value && (handledResult as? Result.Success)?.value == PasswordResetResult.RESET_PASSWORD_SUCCESS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstName = view.findViewById<EditText>(R.id.firstName)!!
        email = view.findViewById<EditText>(R.id.email)!!
        resetPasswordError = view.findViewById<TextView>(R.id.resetPasswordError)!!
        resetPassword = view.findViewById<Button>(R.id.resetPassword)!!

        // Validation runs on every edit, and a null Editable counts as "". Each call sets or
        // clears only this field's error.
        firstName.doAfterTextChanged { showFirstNameErrors(viewModel.validateFirstName(it?.toString().orEmpty())) }
        email.doAfterTextChanged { showEmailErrors(viewModel.validateEmail(it?.toString().orEmpty())) }

        resetPassword.setDebouncedClickListener {
            // Hides the previous message before a new attempt.
            resetPasswordError.isVisible = false
            viewModel.resetPassword(firstName.text.toString(), email.text.toString())
        }

        // The check is by identity (===). A new view gets the current value replayed, and only a
        // Result object not seen before passes.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result === handledResult) return@observe
            handledResult = result
            when (result) {
                is Result.Success -> onStage(result.value)
                is Result.Failure -> onFailure(result.error)
            }
        }
    }

    private fun onStage(stage: PasswordResetResult) {
        when (stage) {
            // Valid input: the request is on its way, so a second submit is blocked.
            PasswordResetResult.VALIDATION_SUCCESS -> resetPassword.isEnabled = false
            // Undoes the disable from VALIDATION_SUCCESS, so the button works when the customer
            // comes back here.
            PasswordResetResult.RESET_PASSWORD_SUCCESS -> {
                resetPassword.isEnabled = true
                // The address handed on is trimmed; the one submitted is the raw field text.
                findNavController().navigate(
                    ResetPasswordFragmentDirections.actionResetPasswordFragmentToEmailSentFragment(email.text.toString().trim())
                )
            }
        }
    }

    private fun onFailure(error: Throwable) {
        // Every failure re-enables the button, whatever its kind.
        resetPassword.isEnabled = true
        when (error) {
            is ContractValidationResult -> {
                // The validation failure carries one list for both fields. Each call sets its
                // field's error or clears it when its presence error is absent.
                showFirstNameErrors(error.validationResults)
                showEmailErrors(error.validationResults)
            }
            is ApiException -> showError(error.message ?: getString(R.string.generic_network_error))
            else -> showError(getString(R.string.generic_network_error))
        }
    }

    private fun showError(message: String) {
        resetPasswordError.text = message
        resetPasswordError.isVisible = true
    }

    private fun showFirstNameErrors(errors: List<SignUpError>) {
        // A null error removes the field's error indicator.
        firstName.error = if (SignUpError.ERROR_FIRST_NAME_PRESENCE in errors) getString(R.string.reset_password_error_first_name_presence) else null
    }

    private fun showEmailErrors(errors: List<SignUpError>) {
        email.error = if (SignUpError.ERROR_EMAIL_PRESENCE in errors) getString(R.string.reset_password_error_email_presence) else null
    }

    private companion object {
        /**
         * Key for the handled flag written in onSaveInstanceState and read in onCreate.
         */
        private const val KEY_RESULT_HANDLED = "resultHandled"
    }
}
