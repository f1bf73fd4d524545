package app.notification.model

/**
 * Whether a channel's notifications are shown, and if not, what blocks them.
 */
sealed class NotificationImportance {

    object Enabled : NotificationImportance()

    sealed class BlockedBySystem : NotificationImportance() {
        /** Notifications are turned off for the whole app. */
        object DisabledByUser : BlockedBySystem()

        /** The channel's group is blocked. */
        object GroupBlocked : BlockedBySystem()

        /** The channel itself is blocked. */
        object ChannelBlocked : BlockedBySystem()
    }

    /** The blocked states under the names the channel mapping reads. */
    object Blocked {
        val Disabled = BlockedBySystem.DisabledByUser
        val GroupBlocked = BlockedBySystem.GroupBlocked
        val ChannelBlocked = BlockedBySystem.ChannelBlocked
    }
}
