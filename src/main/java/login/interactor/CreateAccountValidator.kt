/*
 * Checks a create-account form and returns the validation rules it breaks, either for the one
 * field named by the form's subject or for every field when the subject is none of the six listed
 * fields. Each field runs its checks in a fixed order and keeps only the first failure, so the
 * result holds at most one rule per field. An empty result means the form passed, and a null form
 * also yields an empty list.
 */
package login.interactor

import account.params.AccountField
import account.params.CreateAccountForm
import app.auth2.ValidationRule
import app.ui.text.hasMaxLength
import app.ui.text.isValidEmail
import app.ui.text.isValidPassword
import app.ui.text.isValidPhoneNumber
import usecase.SyncUseCase

class CreateAccountValidator : SyncUseCase<CreateAccountForm, List<ValidationRule>> {

	/**
	 * The subject lets a single field be rechecked on its own; any other subject falls through to
	 * validateAll.
	 */
	override fun execute(param: CreateAccountForm?) = param?.let { form ->
		when (form.subject) {
			AccountField.FIRST_NAME -> validateFirstName(form)
			AccountField.LAST_NAME -> validateLastName(form)
			AccountField.EMAIL -> validateEmail(form)
			AccountField.PASSWORD -> validatePassword(form)
			AccountField.CELL_PHONE -> validateCellPhone(form)
			AccountField.LOCATION_ID -> validateLocationId(form)
			else -> validateAll(form)
		}
	} ?: emptyList()

	fun validate(param: CreateAccountForm) = execute(param)

	// Only the first failing rule of a field is reported
	fun validateCellPhone(param: CreateAccountForm) = listOf(
		checkCellPhonePresence(param.cellPhone),
		checkCellPhoneFormat(param.cellPhone)
	).filterNotNull().take(1)

	/**
	 * Length is checked first, then presence, then format, and only the first failure is kept. For
	 * example, a blank email that passes the length check reports EMAIL_PRESENCE even though its
	 * format also fails.
	 */
	fun validateEmail(param: CreateAccountForm) = listOf(
		checkEmailLength(param.email),
		checkEmailPresence(param.email),
		checkEmailFormat(param.email)
	).filterNotNull().take(1)

	/**
	 * For names, presence comes before length, unlike email and password.
	 */
	fun validateFirstName(param: CreateAccountForm) = listOf(
		checkFirstNamePresence(param.firstName),
		checkFirstNameLength(param.firstName)
	).filterNotNull().take(1)

	/**
	 * Rules come out in the order first name, last name, email, password, cell phone, location,
	 * with at most one per field, so there are six at most.
	 */
	fun validateAll(param: CreateAccountForm) =
		mutableListOf<ValidationRule>().apply {
			addAll(validateFirstName(param))
			addAll(validateLastName(param))
			addAll(validateEmail(param))
			addAll(validatePassword(param))
			addAll(validateCellPhone(param))
			addAll(validateLocationId(param))
		}.distinct()

	fun validateLastName(param: CreateAccountForm) = listOf(
		checkLastNamePresence(param.lastName),
		checkLastNameLength(param.lastName)
	).filterNotNull().take(1)

	/**
	 * Location has a single check, so this gives zero or one rule.
	 */
	fun validateLocationId(param: CreateAccountForm) = listOfNotNull(
		checkLocationIdPresence(param.locationID)
	)

	/**
	 * The length limit for password is 25, and the checks run in the same order as for email:
	 * length, presence, format.
	 */
	fun validatePassword(param: CreateAccountForm) = listOf(
		checkPasswordLength(param.password),
		checkPasswordPresence(param.password),
		checkPasswordFormat(param.password)
	).filterNotNull().take(1)

	/**
	 * Each check returns its rule on failure and null on success, so the validate methods can drop
	 * passes with filterNotNull.
	 */
	private fun checkCellPhoneFormat(phone: String) =
		if (!phone.isValidPhoneNumber()) ValidationRule.CELL_PHONE_FORMAT else null

	private fun checkCellPhonePresence(phone: String) =
		if (phone.isBlank()) ValidationRule.CELL_PHONE_PRESENCE else null

	private fun checkEmailFormat(email: String) =
		if (!email.isValidEmail()) ValidationRule.EMAIL_FORMAT else null

	private fun checkEmailLength(email: String) =
		if (!email.hasMaxLength(50)) ValidationRule.EMAIL_LENGTH else null

	private fun checkEmailPresence(email: String) =
		if (email.isBlank()) ValidationRule.EMAIL_PRESENCE else null

	private fun checkFirstNameLength(firstName: String) =
		if (!firstName.hasMaxLength(50)) ValidationRule.FIRST_NAME_LENGTH else null

	private fun checkFirstNamePresence(firstName: String) =
		if (firstName.isBlank()) ValidationRule.FIRST_NAME_PRESENCE else null

	private fun checkLastNameLength(lastName: String) =
		if (!lastName.hasMaxLength(50)) ValidationRule.LAST_NAME_LENGTH else null

	private fun checkLastNamePresence(lastName: String) =
		if (lastName.isBlank()) ValidationRule.LAST_NAME_PRESENCE else null

	/**
	 * An ID of zero or below counts as not chosen. For example, 0 gives LOCATION_ID_PRESENCE and 7
	 * gives null.
	 */
	private fun checkLocationIdPresence(locationId: Long) =
		if (locationId <= 0) ValidationRule.LOCATION_ID_PRESENCE else null

	private fun checkPasswordFormat(password: String) =
		if (!password.isValidPassword()) ValidationRule.PASSWORD_FORMAT else null

	private fun checkPasswordLength(password: String) =
		if (!password.hasMaxLength(25)) ValidationRule.PASSWORD_LENGTH else null

	private fun checkPasswordPresence(password: String) =
		if (password.isBlank()) ValidationRule.PASSWORD_PRESENCE else null

	companion object
}
