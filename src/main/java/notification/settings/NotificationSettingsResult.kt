/*
 * Holds the settings list and a flag, which is also exposed through isChannelsManagedBySystem.
 */
package notification.settings

import app.notification.model.NotificationListItem as SettingItem

data class NotificationSettingsResult(
    val settings: List<SettingItem>,
    val channelsManagedBySystem: Boolean
) {
    val isChannelsManagedBySystem: Boolean get() = channelsManagedBySystem
}
