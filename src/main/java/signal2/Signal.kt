package signal2

/**
 * Represents a single signal.
 *
 * @property senderId the id of the sender
 * @property taskId the task id
 * @property payload a string-based payload
 *
 */
data class Signal(
    val senderId: String,
    val taskId: String,
    val payload: String
)
