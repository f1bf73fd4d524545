package app.notification.model

/**
 * A notification channel as the app shows it; group is null for a channel outside any group.
 */
data class NotificationChannelInfo(
    val id: String,
    val name: String,
    val description: String,
    val importance: NotificationImportance,
    val group: NotificationChannelGroupInfo?
) : NotificationListItem {
    val channelId: String get() = id
}
