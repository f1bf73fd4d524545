package app.notification.model

/**
 * Whether a channel's notifications are shown, and if not, what blocks them.
 */
sealed class NotificationImportance {

    object Enabled : NotificationImportance()

    sealed class Blocked : NotificationImportance() {
        /** Notifications are turned off for the whole app. */
        object Disabled : Blocked()

        /** The channel's group is blocked. */
        object GroupBlocked : Blocked()

        /** The channel itself is blocked. */
        object ChannelBlocked : Blocked()
    }
}
