/*
 * Converts between Android notification channels and the app's channel info model. Reading a
 * channel folds the app-wide enabled flag, the group's blocked state and the channel's own
 * importance into one importance value. Converting back builds a channel from the id and name
 * only, at default importance.
 */
package app.notification.ext

import android.app.NotificationChannel
import android.app.NotificationManager
import app.notification.model.NotificationChannelGroupInfo
import app.notification.model.NotificationChannelInfo
import app.notification.model.NotificationImportance

fun NotificationChannel.toNotificationChannelInfo(
    notificationChannelGroup: NotificationChannelGroupInfo?,
    areNotificationsEnabled: Boolean
): NotificationChannelInfo {
    // The order matters. App-wide disabled notifications outrank any channel state, and a group
    // block outranks the channel's own importance.
    val notificationImportance = when {
        !areNotificationsEnabled -> NotificationImportance.Blocked.Disabled
        notificationChannelGroup?.isBlocked == true -> NotificationImportance.Blocked.GroupBlocked
        // Only IMPORTANCE_NONE counts as a blocked channel; every other level, low or high, maps
        // to Enabled.
        importance == NotificationManager.IMPORTANCE_NONE -> {
            if (notificationChannelGroup?.isBlocked == true) {
                NotificationImportance.Blocked.GroupBlocked
            } else {
                NotificationImportance.Blocked.ChannelBlocked
            }
        }

        else -> NotificationImportance.Enabled
    }
    return NotificationChannelInfo(
        id = id,
        name = name.toString(),
        description = description.orEmpty(),
        importance = notificationImportance,
        group = notificationChannelGroup
    )
}

fun NotificationChannelInfo.toNotificationChannel(): NotificationChannel {
    return NotificationChannel(
        id,
        name,
        NotificationManager.IMPORTANCE_DEFAULT
    )
}
