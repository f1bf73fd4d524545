// The project's local Application for the start and the tests: the app's BrandedAppApplication with
// its four base URLs pointed at the stand-in server (started on first use, on 127.0.0.1).
package standin

import com.galrelor.brandedapp.BrandedAppApplication
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class LocalBrandedAppApplication : BrandedAppApplication() {

    override val remoteModule: HttpUrl get() = server.baseUrl.toHttpUrl()
    override val repositoryModule: HttpUrl get() = server.baseUrl.toHttpUrl()
    override val cacheModule: HttpUrl get() = server.url("web").toHttpUrl()
    override val uiModule: HttpUrl get() = server.baseUrl.toHttpUrl()

    companion object {
        /** One server for the process; tests read and reset its state through it. */
        val server: StandInServer by lazy { StandInServer.start() }
    }
}
