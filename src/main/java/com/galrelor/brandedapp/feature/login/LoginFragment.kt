/*
 * Checks the two fields as they are typed and submits them through LoginViewModel, whose
 * loginResult drives the screen. A validation success disables sign-in while the request runs, and
 * authorization success finishes the activity with RESULT_OK. A failure re-enables the button and
 * shows field errors, a message for the kind of LoginFailure, or a generic network error. Links
 * lead to account creation and password reset, and skip is offered only when the navigation
 * arguments allow it.
 */
package com.galrelor.brandedapp.feature.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.auth.errors.LoginFailureException
import app.auth2.LoginError2
import app.auth2.LoginResult
import app.functional.Result
import app.login.LoginFragmentArgs
import app.login.LoginFragmentDirections
import app.login.LoginViewModel
import app.login.failure.LoginFailure
import app.validation.results.AppointmentValidationResult
import app.view.setDebouncedClickListener
import com.galrelor.branded.suekolves1.R

/**
 * Signs the customer in with e-mail and password. On success the hosting activity finishes with
 * RESULT_OK; skipping (when allowed) finishes the same way without a user token.
 */
class LoginFragment : Fragment(R.layout.fragment_login) {

    /**
     * isModal and allowSkip come from navigation. allowSkip shows the skip button, and both flags
     * pass on to account creation.
     */
    private val args: LoginFragmentArgs by NavArgsLazy(LoginFragmentArgs::class, LoginArgumentsProvider(this))

    /**
     * Built on first access without locking. Every access shown happens in view callbacks on the
     * main thread.
     */
    val viewModel: LoginViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LoginLazyViewModelFactory(this, null, LoginFragmentProvider(this), null, null)
    )

    private lateinit var username: EditText
    private lateinit var password: EditText
    private lateinit var loginError: TextView
    private lateinit var signIn: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        username = view.findViewById<EditText>(R.id.username)!!
        password = view.findViewById<EditText>(R.id.password)!!
        loginError = view.findViewById<TextView>(R.id.loginError)!!
        signIn = view.findViewById<Button>(R.id.signIn)!!

        // Each field is checked as it is typed; the form as a whole is checked again on submit.
        username.doAfterTextChanged { showUsernameErrors(viewModel.validateUsername(it?.toString().orEmpty())) }
        password.doAfterTextChanged { showPasswordErrors(viewModel.validatePassword(it?.toString().orEmpty())) }

        // Clears the old error first. The outcome of the request arrives through loginResult.
        signIn.setDebouncedClickListener {
            loginError.isVisible = false
            viewModel.login(username.text.toString(), password.text.toString())
        }
        view.findViewById<View>(R.id.skip)!!.apply {
            // Skip finishes the activity with RESULT_OK, the same as a sign-in, so the result code
            // alone does not tell the two apart.
            isVisible = args.allowSkip
            setDebouncedClickListener { finishWithResult() }
        }
        view.findViewById<View>(R.id.createAccount)!!.setDebouncedClickListener {
            findNavController().navigate(LoginFragmentDirections.toCreateAccount(args.isModal, args.allowSkip))
        }
        view.findViewById<View>(R.id.forgotPassword)!!.setDebouncedClickListener {
            findNavController().navigate(LoginFragmentDirections.toResetPassword())
        }

        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> onStage(result.value)
                is Result.Failure -> onFailure(result.error)
            }
        }
    }

    private fun onStage(stage: LoginResult) {
        when (stage) {
            // Valid input: the request is on its way, so a second submit is blocked.
            LoginResult.VALIDATION_SUCCESS -> signIn.isEnabled = false
            // Only this stage or a failure changes the button again after validation disables it.
            LoginResult.AUTHORIZATION_SUCCESS -> finishWithResult()
        }
    }

    private fun onFailure(error: Throwable) {
        // Every failure re-enables sign-in for another try.
        signIn.isEnabled = true
        when (error) {
            is AppointmentValidationResult -> {
                // Both fields are redrawn from the same list, so each field's error is set or
                // cleared.
                showUsernameErrors(error.validationResults)
                showPasswordErrors(error.validationResults)
            }
            is LoginFailureException -> showLoginError(failureMessage(error.failure))
            else -> showLoginError(getString(R.string.generic_network_error))
        }
    }

    /**
     * For invalid credentials, the remaining attempt count is both the plural quantity and the
     * number shown.
     */
    private fun failureMessage(failure: LoginFailure): String = when (failure) {
        is LoginFailure.InvalidCredentialsWithAttempts -> resources.getQuantityString(
            R.plurals.login_error_attempts_left, failure.remainingAttempts, failure.remainingAttempts
        )
        is LoginFailure.TemporaryLock -> {
            // Rounded up to whole minutes, and never shown as zero.
            val minutes = maxOf(1, (failure.lockoutPeriodInSeconds + 59) / 60)
            // Worked numbers: 61 seconds gives (61 + 59) / 60 = 2 minutes, 60 gives 1, and 0 gives
            // 0, which maxOf raises to 1.
            resources.getQuantityString(R.plurals.login_error_locked, minutes, minutes)
        }
        is LoginFailure.TooManyMatches -> getString(R.string.login_error_too_many_matches)
        is LoginFailure.UnknownLoginFailure -> getString(R.string.login_error_unknown)
    }

    private fun showLoginError(message: String) {
        loginError.text = message
        loginError.isVisible = true
    }

    private fun showUsernameErrors(errors: List<LoginError2>) {
        // Only the presence error is shown. A list without ERROR_USERNAME_PRESENCE clears the
        // field's error, whatever else it holds.
        username.error = if (LoginError2.ERROR_USERNAME_PRESENCE in errors) getString(R.string.login_error_username_presence) else null
    }

    private fun showPasswordErrors(errors: List<LoginError2>) {
        password.error = if (LoginError2.ERROR_PASSWORD_PRESENCE in errors) getString(R.string.login_error_password_presence) else null
    }

    private fun finishWithResult() {
        // Nothing happens when the fragment is detached.
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
