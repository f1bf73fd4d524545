package feature

import android.app.Application
import android.content.pm.ApplicationInfo
import logging.Logger
import timber.log.Timber

object LoggingFeature {

    /**
     * Starts from an empty forest, so a second Application instance in the same process does not
     * log everything twice. Debuggable builds log everything; others log only what is registered
     * later (see BrandedAppApplicationRelease).
     */
    fun configure(application: Application) {
        Timber.uprootAll()
        if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Logger.register(Timber.DebugTree())
        }
    }
}
