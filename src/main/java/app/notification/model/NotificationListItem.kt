package app.notification.model

/**
 * A row of the notification settings list: a channel, or the notice that notifications are off.
 */
sealed interface NotificationListItem
