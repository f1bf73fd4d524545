package app.init

import org.junit.Assert.assertSame
import org.junit.Test

class AppStarterTest {
    /** The started app is the registry's, which then hands out its container. */
    @Test
    fun startCreatesTheAppThroughTheRegistry() {
        val app = start { }
        assertSame(app.koin, AppRegistryImpl.get())
    }
}
