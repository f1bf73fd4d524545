package notification.settings

import app.location.state.LocationSelectionState
import notification.model.ChannelSetting
import usecase.Invocable

class NotificationSettingsMapper(private val notificationRepository: LocationSelectionState): Invocable<Unit, NotificationSettingsResult> {
    override operator fun invoke(input: Unit): NotificationSettingsResult {
        // Items are copied so the append leaves the state's list untouched; ChannelSetting(false)
        // goes last, only while not refreshing.
        return NotificationSettingsResult(
            notificationRepository.items.toMutableList().apply {
                if (!notificationRepository.isRefreshing) {
                    add(ChannelSetting(false))
                }
            },
            notificationRepository.isLoading,

        )
    }
}
