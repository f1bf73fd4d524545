// The project's local Application for the start and the tests: the app's BrandedAppApplication with
// its four base URLs pointed at the stand-in server (started on first use, on 127.0.0.1).
package standin

import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.galrelor.brandedapp.BrandedAppApplication
import okhttp3.HttpUrl
import org.koin.core.context.stopKoin
import okhttp3.HttpUrl.Companion.toHttpUrl

class LocalBrandedAppApplication : BrandedAppApplication() {

    override val remoteModule: HttpUrl get() = server.baseUrl.toHttpUrl()
    override val repositoryModule: HttpUrl get() = server.baseUrl.toHttpUrl()
    override val cacheModule: HttpUrl get() = server.url("web").toHttpUrl()
    override val uiModule: HttpUrl get() = server.baseUrl.toHttpUrl()

    override fun onCreate() {
        // The host's part: Android names the app's main process after its package, but
        // Robolectric leaves applicationInfo.processName empty, so WorkManager would take this for
        // a secondary process and never run the app's work here.
        if (applicationInfo.processName == null) applicationInfo.processName = packageName
        // The host's part: Robolectric starts no content provider, so androidx.startup's provider
        // from the manifest doesn't run; this initializes WorkManager as that provider would.
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        // Each test is a new process for the app, but the JVM keeps Koin's global context: end
        // the previous one as the end of that process would.
        stopKoin()
        super.onCreate()
    }

    companion object {
        /** One server for the process; tests read and reset its state through it. */
        val server: StandInServer by lazy { StandInServer.start() }
    }
}
