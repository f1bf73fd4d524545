/*
 * Builds the settings result from the selection state. It copies the items, appends a
 * ChannelSetting built with false when the state is not refreshing, and passes isLoading through
 * as the second field.
 */
package notification.settings

import app.location.state.LocationSelectionState
import app.notification.model.NotificationGlobalDisabledItem as ChannelSetting
import app.notification.model.NotificationListItem as SettingItem
import usecase.Invocable

class NotificationSettingsMapper(private val notificationRepository: LocationSelectionState): Invocable<Unit, NotificationSettingsResult> {
    override operator fun invoke(input: Unit?): NotificationSettingsResult {
        return NotificationSettingsResult(
            notificationRepository.items.toMutableList<SettingItem>().apply {
                if (!notificationRepository.isRefreshing) {
                    add(ChannelSetting(false))
                }
            },
            notificationRepository.isLoading,

        )
    }
}
