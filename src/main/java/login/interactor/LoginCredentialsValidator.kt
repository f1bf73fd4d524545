/*
 * Checks login input for a blank username or password and returns the errors found. A subject of
 * USERNAME or PASSWORD checks that field alone, any other subject checks both, and null input
 * gives an empty list.
 */
package login.interactor

import account.params.LoginField
import account.params.LoginParam
import app.auth2.LoginError2
import usecase.SyncUseCase

class LoginCredentialsValidator : SyncUseCase<LoginParam, List<LoginError2>> {

	override fun execute(param: LoginParam?) = param?.let { form ->
		when (form.subject) {
			LoginField.USERNAME -> validateUsername(form)
			LoginField.PASSWORD -> validatePassword(form)
			else -> validateAll(form)
		}
	} ?: emptyList()

	fun validate(param: LoginParam) = execute(param)

	/**
	 * With both fields blank, the result is ERROR_USERNAME_PRESENCE followed by
	 * ERROR_PASSWORD_PRESENCE.
	 */
	fun validateAll(param: LoginParam) =
		mutableListOf<LoginError2>().apply {
			addAll(validateUsername(param))
			addAll(validatePassword(param))
		}.distinct()

	fun validatePassword(param: LoginParam) = listOfNotNull(checkPasswordPresence(param.password))

	private fun checkPasswordPresence(password: String) =
		if (password.isBlank()) LoginError2.ERROR_PASSWORD_PRESENCE else null

	fun validateUsername(param: LoginParam) = listOfNotNull(
		checkUsernamePresence(param.username)
	)

	private fun checkUsernamePresence(username: String) =
		if (username.isBlank()) LoginError2.ERROR_USERNAME_PRESENCE else null
}
