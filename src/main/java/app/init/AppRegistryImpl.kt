package app.init

import gk.a_2
import gk.b_2
import kk.d_2

object AppRegistryImpl : AppRegistry {

    private var started: a_2? = null
    private var appInstance: b_2? = null

    private fun b_2.startApp() {
        if (started == null) {
            appInstance = this
            started = b()
        } else {
            throw d_2("A Koin Application has already been started")
        }
    }

    override fun create(appDeclaration: b_2.() -> Unit): b_2 {
        // Locked so two concurrent create calls cannot both pass the started check.
        return synchronized(this) {
            val app: b_2 = b_2.c.a()
            // Marked started before appDeclaration runs, so a second create throws first.
            app.startApp()
            appDeclaration(app)
            app.a()
            app
        }
    }

    override fun get(): a_2 {
        return started ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
