/*
 * Holds a task client, an account-type request and a task id together.
 */
package app.task.submission

import app.common.api.AccountType
import tunnelclient.TaskClient

class TaskSubmission(
    val client: TaskClient,
    val request: AccountType,
    val taskId: String
)
