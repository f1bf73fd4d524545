/*
 * Process-wide singleton that starts a single Koin application and hands out its container. create
 * runs under a lock on the object and records the app before applying the declaration, so any
 * later create throws KoinAppAlreadyStartedException; it then builds eager instances. get throws
 * IllegalStateException until a create call has registered the app.
 */
package app.init

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object AppRegistryImpl : AppRegistry {

    private var started: Koin? = null
    private var appInstance: KoinApplication? = null

    private fun KoinApplication.startApp() {
        if (started == null) {
            appInstance = this
            started = koin
        } else {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
    }

    override fun create(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
        return synchronized(this) {
            val app: KoinApplication = KoinApplication.init()
            app.startApp()
            appDeclaration(app)
            app.createEagerInstances()
            app
        }
    }

    override fun get(): Koin {
        return started ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
