package app.notification.model

/**
 * The notice shown when the app's notifications are turned off in the system settings.
 */
data class NotificationGlobalDisabledItem(val areNotificationsEnabled: Boolean) : NotificationListItem
