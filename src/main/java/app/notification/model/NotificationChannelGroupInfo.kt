/*
 * A notification channel group's id, display name and whether it is blocked.
 */
package app.notification.model

data class NotificationChannelGroupInfo(
    val id: String,
    val name: String,
    val isBlocked: Boolean
)
