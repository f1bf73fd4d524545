package app.auth.errors

import app.login.failure.LoginFailure

/**
 * The token endpoint refused the user's credentials; failure says how.
 */
class LoginFailureException(val failure: LoginFailure) : Exception(failure.toString())
