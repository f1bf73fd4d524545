/*
 * Declares a Koin module with a new NotificationSettingsViewModel per request, plus a shared
 * NotificationSettingsMapper and a shared NotificationHelper.
 */
package app.di

import androidx.core.app.NotificationManagerCompat
import app.location.state.LocationSelectionState
import app.notifications.NotificationSettingsViewModel
import notification.helper.NotificationHelper
import notification.settings.NotificationSettingsMapper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val ServiceModule = module {

    factory()  { NotificationSettingsViewModel(get()) }


    single {
        NotificationSettingsMapper(
            notificationRepository = get()
        )
    }

    // The helper is bound as LocationSelectionState, so lookups of that type get this
    // NotificationHelper. Building it needs Koin's Android context.
    single<LocationSelectionState> {
        NotificationHelper(
            NotificationManagerCompat.from(androidContext()),
            androidContext()
        )
    }
}
