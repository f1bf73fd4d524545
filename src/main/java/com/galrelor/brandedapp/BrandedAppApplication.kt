/*
 * Sets up process-wide app state: locale in attachBaseContext, then in onCreate vector resources,
 * logging, the Koin graph, a subclass hook and notification channels. Subclasses supply the four
 * HttpUrl values and may add Koin modules or override initServices. The order in onCreate matters
 * because the last step reads LocationSelectionState out of Koin, which exists only once startKoin
 * has run.
 */
package com.galrelor.brandedapp

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import app.di.createModules
import feature.LoggingFeature
import locale.Locales
import app.location.state.LocationSelectionState
import app.notification.ext.toNotificationChannel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import okhttp3.HttpUrl

@SuppressLint("Registered")
abstract class BrandedAppApplication : Application() {

    /**
     * Empty by default; handed to createModules as a lambda, so an override can add modules to the
     * same graph.
     */
    protected open val extraModules
        get() = arrayOf<Module>()

    abstract val remoteModule: HttpUrl
    abstract val cacheModule: HttpUrl
    abstract val repositoryModule: HttpUrl
    abstract val uiModule: HttpUrl

    protected open fun initServices() {
        // do nothing
    }

    private fun createNotificationChannels(selectedLocationsState: LocationSelectionState) {
        // Notification channels exist only from API 26; on older devices no channels are created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(applicationContext).createNotificationChannels(
                selectedLocationsState.selectedItems.map { it.toNotificationChannel() }
            )
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Locales.initBase(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        LoggingFeature.configure(this)
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@BrandedAppApplication)
            modules(
                createModules(
                    remoteModule,
                    repositoryModule,
                    cacheModule,
                    uiModule
                ) { extraModules }
            )
        }
        // Runs after startKoin, so overrides can resolve Koin dependencies.
        initServices()
        val selectedLocationsState = getKoin().get<LocationSelectionState>()
        createNotificationChannels(selectedLocationsState)
    }
}
