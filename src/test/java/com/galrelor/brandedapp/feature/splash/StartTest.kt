/*
 * Drives the splash activity under Robolectric against the app's local server and checks where a
 * launch leads. A fresh or restored launch loads the brand's locations and opens the first-time
 * screen. A raised minimum version shows a dialog that only offers the store. A raised latest
 * version shows a dialog whose negative button lets the launch go on. A set first-time flag sends
 * the launch to the navigation shell. The server is shared, so request and token counts are taken
 * as offsets before each launch, and the seeded versions are put back after every test.
 */
package com.galrelor.brandedapp.feature.splash

import com.galrelor.brandedapp.waitFor
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galrelor.brandedapp.feature.ftu.FtuActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.LocalBrandedAppApplication

/** The launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The server lives on the application, so seed edits made here outlive the test unless
     * restoreServer undoes them.
     */
    private val server = LocalBrandedAppApplication.server
    /**
     * Captured when the test instance is built, before any test edits them, so restoreServer can
     * put back the seeded values.
     */
    private val minimum = server.seed.brand.minimumAppVersion
    private val latest = server.seed.brand.latestAppVersion

    /**
     * Runs after every test, pass or fail, so a version raised by one test does not make later
     * launches show an update dialog.
     */
    @After
    fun restoreServer() {
        server.seed.brand.minimumAppVersion = minimum
        server.seed.brand.latestAppVersion = latest
    }

    @Test
    fun launcherLoadsLocationsWithAnonymousTokenThenOpensFirstTimeScreen() {
        // Requests and tokens logged by earlier launches are dropped by these counts, so the
        // asserts below count only this launch's calls.
        val seenRequests = server.state.requests.size
        val seenTokens = server.state.tokens.size
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // Awaited because the next activity starts only after the location load and version check
        // finish.
        val next = waitFor(splash) { shadowOf(it).nextStartedActivity }

        assertEquals(FtuActivity::class.java.name, next!!.component!!.className)
        val locations = server.state.requests.drop(seenRequests)
            .filter { it.path.endsWith("v5/customer/group/${server.seed.brand.groupUuid}/locations") }
        // Exactly one locations call; a repeated or duplicated load would make this 2.
        assertEquals(1, locations.size)
        // One client-credentials token, sent as Bearer with the API key on the API call.
        val tokens = server.state.tokens.drop(seenTokens).filter { it.grantType == "client_credentials" }
        assertEquals(1, tokens.size)
        // The token issued during this launch must be the one sent, as a Bearer value, on the
        // locations call.
        assertEquals("Bearer ${tokens[0].accessToken}", locations[0].header("Authorization"))
        assertEquals(server.seed.brand.apiKey, locations[0].header("Ocp-Apim-Subscription-Key"))
    }

    @Test
    fun launcherRestoredInANewProcessStillLoadsAndGoesOn() {
        // Saved state with no view model kept: Android brings the screen back after ending the process.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup(Bundle()).get()

        val next = waitFor(splash) { shadowOf(it).nextStartedActivity }

        // Same destination as a fresh launch, so restoring from a Bundle must neither skip nor
        // stall the load.
        assertEquals(FtuActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun tooOldVersionIsRefusedWithStoreLink() {
        // A minimum far above the app's own version makes this app too old; restoreServer resets
        // it afterwards.
        server.seed.brand.minimumAppVersion = "99.0.0"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // getLatestDialog can return a dialog that is no longer up, hence the isShowing filter.
        val dialog = waitFor(splash) { ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing } } as AlertDialog?

        assertNotNull(dialog)
        // A too-old app gets no visible negative button, so there is no way to skip the update.
        assertNull(dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE)?.takeIf { it.visibility == android.view.View.VISIBLE })
        // Nothing is launched while the refusal dialog is up.
        assertNull(shadowOf(splash).nextStartedActivity)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets work queued by the click run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(server.seed.brand.storeUrl, store.dataString)
        // The splash finishes once the store link is opened.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun newerVersionIsOfferedAndNotNowGoesOn() {
        // Only latest is raised while the minimum is still met, so the update is offered but not
        // required.
        server.seed.brand.latestAppVersion = "99.0.0"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val dialog = waitFor(splash) { ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing } } as AlertDialog?
        dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FtuActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstTimeScreenShownOpensNavigationShellWithLaunchCategories() {
        // With the first-time flag set, the launch skips the first-time screen; commit writes it
        // synchronously, before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putBoolean("has_shown_ftu", true).commit()
        // A launch category the splash must pass on to the screen it opens.
        val launch = Intent(Intent.ACTION_MAIN).addCategory("android.intent.category.NOTIFICATION_PREFERENCES")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()

        val next = waitFor(splash) { shadowOf(it).nextStartedActivity }

        assertEquals(NavigationActivity::class.java.name, next!!.component!!.className)
        // The category survives the hop from the splash to the navigation shell.
        assertTrue(next.categories.contains("android.intent.category.NOTIFICATION_PREFERENCES"))
    }
}
