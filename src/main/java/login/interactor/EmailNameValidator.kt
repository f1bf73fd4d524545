/*
 * Checks a reset-password form for a blank email or first name and returns the matching errors. A
 * subject of EMAIL or FIRST_NAME checks that field alone, any other subject checks both, and a
 * null form gives an empty list.
 */
package login.interactor

import account.params.ResetField
import account.params.ResetPasswordForm
import app.auth2.SignUpError
import usecase.SyncUseCase

class EmailNameValidator : SyncUseCase<ResetPasswordForm, List<SignUpError>> {

	override fun execute(param: ResetPasswordForm?) = param?.let { form ->
		when (form.subject) {
			ResetField.EMAIL -> validateEmail(form)
			ResetField.FIRST_NAME -> validateFirstName(form)
			else -> validateAll(form)
		}
	} ?: emptyList()

	fun validate(param: ResetPasswordForm) = execute(param)

	fun validateEmail(param: ResetPasswordForm) = listOfNotNull(checkEmailPresence(param.email))

	private fun checkEmailPresence(email: String) =
		if (email.isBlank()) SignUpError.ERROR_EMAIL_PRESENCE else null

	fun validateFirstName(param: ResetPasswordForm) =
		listOfNotNull(checkFirstNamePresence(param.firstName))

	private fun checkFirstNamePresence(firstName: String) =
		if (firstName.isBlank()) SignUpError.ERROR_FIRST_NAME_PRESENCE else null

	/**
	 * The email error comes before the first-name error, so a form with both fields blank yields
	 * two entries in that order.
	 */
	fun validateAll(param: ResetPasswordForm) =
		mutableListOf<SignUpError>().apply {
			addAll(validateEmail(param))
			addAll(validateFirstName(param))
		}.distinct()
}
