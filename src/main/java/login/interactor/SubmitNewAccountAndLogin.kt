/*
 * Builds a flow that validates new-account input, creates the account, then logs in with the same
 * email and password, emitting a success code after each stage. The location mode is applied
 * first, so all three stages see the same adjusted parameters. The location lookup and the
 * validation run when the flow is built, while account creation and login run only when it is
 * collected.
 */
package login.interactor

import account.params.CreateAccountForm
import account.params.CreateAccountParam
import app.auth2.SuccessCode
import app.location3.GetLocationMode
import app.validation.results.ClassValidationResult
import app.validation.results.DefaultErrorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import account.params.LoginParam
import kotlin.coroutines.cancellation.CancellationException

class SubmitNewAccountAndLogin(
	private val validateCreateAccount: CreateAccountValidator,
	val submitCreateAccount: SubmitCreateAccount,
	val submitLogin: SubmitLogin,
	private val getLocationMode: GetLocationMode
) {

	fun createAccountAndLoginFlow(param: CreateAccountParam): Flow<SuccessCode> {
		val locationMode = getLocationMode.execute(null)
		val adjustedParam = param.applyLocationMode(locationMode)

		val validationStream = flowOf(validateCreateAccount.execute(adjustedParam.toCreateAccountForm()))
			.map { result ->
				if (result.isEmpty()) {
					SuccessCode.VALIDATION_SUCCESS
				} else {
					// Throwing here ends the concatenated flow, so account creation and login
					// never start when a rule fails.
					throw ClassValidationResult(result)
				}
			}

		val submitStream = flow {
			submitCreateAccount(adjustedParam)
			emit(SuccessCode.CREATE_ACCOUNT_SUCCESS)

		}
		// Any failure while logging in is reported as a single generic error
		val loginStream = flow {
			try {
				submitLogin(adjustedParam.toCreateAccountRequest())
			} catch (e: CancellationException) {
				throw e
			} catch (e: Throwable) {
				throw DefaultErrorState()
			}
			emit(SuccessCode.AUTHORIZATION_SUCCESS)
		}
		// Validation, account creation and login run strictly one after another
		return listOf(validationStream, submitStream, loginStream).asFlow().flattenConcat()
	}

	/**
	 * A null parameter throws immediately at call time, not when the flow is collected.
	 */
	fun execute(param: CreateAccountParam?): Flow<SuccessCode> =
		param?.let { createAccountAndLoginFlow(it) } ?: throw IllegalArgumentException()

	operator fun invoke(param: CreateAccountParam?): Flow<SuccessCode> = execute(param)

	private fun CreateAccountParam.toCreateAccountForm(): CreateAccountForm =
		CreateAccountForm(
			firstName = firstName,
			lastName = lastName,
			email = email,
			password = password,
			cellPhone = phone,
			locationID = preferredLocationId
		)

	/**
	 * The account's email serves as the login username.
	 */
	private fun CreateAccountParam.toCreateAccountRequest(): LoginParam =
		LoginParam(
			username = email,
			password = password
		)
}
