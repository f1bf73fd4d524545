package notification.helper

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.location.state.LocationSelectionState
import app.notification.ext.toNotificationChannelGroup
import app.notification.ext.toNotificationChannelInfo
import app.notification.model.NotificationChannelInfo
import app.notification.model.NotificationImportance

/**
 * The app's notification channels and their state as the system reports it.
 */
class NotificationHelper(
    private val notificationManager: NotificationManagerCompat,
    private val context: Context
) : LocationSelectionState {

    /**
     * The channels as they now stand in the system, each with its importance.
     */
    override val items: List<NotificationChannelInfo>
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return selectedItems
            val groups = notificationManager.notificationChannelGroups
                .map { it.toNotificationChannelGroup() }
                .associateBy { it.id }
            return notificationManager.notificationChannels.map { channel ->
                channel.toNotificationChannelInfo(groups[channel.group], isRefreshing)
            }
        }

    /**
     * From API 26 the system settings, not the app, switch each channel on or off.
     */
    override val isLoading: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Whether the app may post notifications at all; when not, the settings list shows the notice
     * that they are turned off.
     */
    override val isRefreshing: Boolean
        get() = notificationManager.areNotificationsEnabled()

    /**
     * The channels the app posts on: the appointment reminders and confirmations.
     */
    override val selectedItems: List<NotificationChannelInfo>
        get() = listOf(
            NotificationChannelInfo(
                id = "APPOINTMENTS_REMINDER",
                name = "Appointment reminders",
                description = "Reminders and confirmation requests for your upcoming appointments",
                importance = if (isRefreshing) NotificationImportance.Enabled else NotificationImportance.Blocked.Disabled,
                group = null
            )
        )
}
