package tunnelerror

import app.common.api.AccountType

/**
 * A tunnel task that could not be answered: the account type it asked a token for, its task id
 * and the cause.
 */
class TaskFailure(
    val accountType: AccountType,
    val taskId: String,
    val cause: Throwable
)
