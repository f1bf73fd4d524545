package notification.helper

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.location.LocationDetails
import app.location.model.LocationSelectionEntity
import app.location.state.LocationSelectionState
import app.notification.ext.toNotificationChannel
import app.notification.ext.toNotificationChannelGroup
import app.notification.ext.toNotificationChannelInfo
import app.notification.model.NotificationChannelInfo
import app.notification.model.NotificationImportance
import com.galrelor.branded.suekolves1.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The app's notification channels and their state as the system reports it: one channel per
 * selected location, carrying that location's appointment reminders and confirmations.
 */
class NotificationHelper(
    private val notificationManager: NotificationManagerCompat,
    private val context: Context
) : LocationSelectionState, KoinComponent {

    private val locationDetails: LocationDetails by lazy { get<LocationDetails>() }

    init {
        // Each new selection gets its channel at once, so a reminder never posts on a channel the
        // system does not know.
        locationDetails.observeDetails().subscribe { updateChannels(channelsFor(it)) }
    }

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
     * One channel for each selected location, named after it; none while no location is chosen.
     */
    override val selectedItems: List<NotificationChannelInfo>
        get() = channelsFor(locationDetails.details)

    private fun channelsFor(selection: LocationSelectionEntity): List<NotificationChannelInfo> =
        listOf(selection).filter { it.selectedLocationId != -1L }.map {
            NotificationChannelInfo(
                id = REMINDER_CHANNEL_ID,
                name = it.selectedLocationName,
                description = context.getString(R.string.notification_channel_location_description),
                importance = if (isRefreshing) NotificationImportance.Enabled else NotificationImportance.Blocked.Disabled,
                group = null
            )
        }

    /** Creates (or renames) the selected locations' channels and drops the channels of the others. */
    private fun updateChannels(channels: List<NotificationChannelInfo>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val ids = channels.map { it.id }.toSet()
        notificationManager.notificationChannels.filter { it.id !in ids }
            .forEach { notificationManager.deleteNotificationChannel(it.id) }
        notificationManager.createNotificationChannels(channels.map { info ->
            info.toNotificationChannel().apply { description = info.description }
        })
    }

    companion object {
        /** The channel the appointment alarm service posts on. */
        const val REMINDER_CHANNEL_ID = "APPOINTMENTS_REMINDER"
    }
}
