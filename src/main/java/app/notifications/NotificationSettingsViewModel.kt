/*
 * Exposes notification settings as read-only LiveData. Nothing is loaded until refreshSettings
 * runs the mapper.
 */
package app.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import notification.settings.NotificationSettingsMapper
import notification.settings.NotificationSettingsResult

class NotificationSettingsViewModel(private val getNotificationSettings: NotificationSettingsMapper) : ViewModel() {

    private val mutableSettings = MutableLiveData<NotificationSettingsResult>()
    val settings: LiveData<NotificationSettingsResult> = mutableSettings

    fun refreshSettings() {
        // The mapper runs synchronously, and assigning value requires the main thread, so call
        // this from there.
        mutableSettings.value = getNotificationSettings.invoke()
    }
}
