package apierror

import app.common.api.AccountType

/**
 * Reports a tunnel task that failed: [tag] is the task id to retry, [accountType] the kind of token
 * it asked for and [originalError] what went wrong.
 */
class ApiErrorException(
    val accountType: AccountType,
    val tag: String,
    val originalError: Throwable
) : Exception(originalError.message, originalError)
