/*
 * Maps an Android notification channel group to the app's group info. Groups report a blocked
 * state only from API 28 (P), so on older devices the group is always reported as not blocked.
 */
package app.notification.ext

import android.app.NotificationChannelGroup
import android.os.Build
import app.notification.model.NotificationChannelGroupInfo

fun NotificationChannelGroup.toNotificationChannelGroup(): NotificationChannelGroupInfo {
    val isBlocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        isBlocked
    } else {
        false
    }
    return NotificationChannelGroupInfo(
        id = id,
        name = name.toString(),
        isBlocked
    )
}
