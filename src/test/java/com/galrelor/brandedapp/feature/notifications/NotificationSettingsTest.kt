/*
 * Opens the app the way the system's notification settings do and checks the notification settings
 * list it lands on. Before each test a location is stored in MutableLocationDetails and
 * SwitchState is turned on. openFromSystemSettings resolves an intent with the
 * NOTIFICATION_PREFERENCES category to SplashActivity, follows the splash to NavigationActivity,
 * and waits for the list to fill. One test taps the channel row and expects the system's channel
 * settings intent. The other turns notifications off in the shadow NotificationManager and expects
 * a disabled row and a notice that opens the app's notification settings.
 */
package com.galrelor.brandedapp.feature.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cache2.SwitchState
import app.location.MutableLocationDetails
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.login.AuthScreens
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.splash.SplashActivity
import com.galrelor.brandedapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalBrandedAppApplication
import standin.long
import standin.str
import java.time.Duration

/** The system's link to the app's notification settings opens one channel per selected location. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    /**
     * The application context, used for strings, the package name and system services.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Seed location 1102; its name is what the channel row must show.
     */
    private val location = LocalBrandedAppApplication.server.seed.location(1102)!!

    /** The user has been through the first-time screen and picked a location, which the app stores. */
    @Before
    fun locationSelected() {
        AuthScreens.clicksReady()
        GlobalContext.get().get<SwitchState>().isOn = true
        GlobalContext.get().get<MutableLocationDetails>().updateDetails(
            location.long("LocationId")!!, location.str("AccountName")!!, location.str("Name")!!, location.str("PhoneNumber")!!
        )
    }

    @Test
    fun deepLinkOpensTheSelectedLocationsChannelAndATapOpensItsSystemSettings() {
        val activity = openFromSystemSettings()

        val list = activity.findViewById<RecyclerView>(R.id.notificationSettings_RecyclerView)!!
        // Exactly one row: the channel for the one selected location, and no notice while
        // notifications are enabled.
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals(location.str("Name"), row.findViewById<TextView>(R.id.channel_name)!!.text.toString())
        assertEquals(app.getString(R.string.notification_channel_location_description), row.findViewById<TextView>(R.id.channel_description)!!.text.toString())

        // Moves the clock two seconds on, so the tap is not dropped by the click debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, opened.action)
        // The channel id is the same whichever location is chosen; only the row's title comes from
        // the location.
        assertEquals("APPOINTMENTS_REMINDER", opened.getStringExtra(Settings.EXTRA_CHANNEL_ID))
        assertEquals(app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun withNotificationsOffTheListSaysSoAndLinksToTheAppsSettings() {
        // Set before opening, so the list is built with notifications already off.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val activity = openFromSystemSettings()

        val list = activity.findViewById<RecyclerView>(R.id.notificationSettings_RecyclerView)!!
        // Two rows: the channel row, shown disabled, then the notice.
        assertEquals(2, list.childCount)
        val channel = list.getChildAt(0)
        assertTrue(!channel.isEnabled)
        val notice = list.getChildAt(1) as TextView
        assertEquals(app.getText(R.string.notifications_disabled_message).toString(), notice.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        notice.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", opened.action)
        assertEquals(app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /**
     * As the system's settings do: the app's activity with the NOTIFICATION_PREFERENCES category,
     * the launcher, which hands the category on to the navigation shell.
     */
    private fun openFromSystemSettings(): NavigationActivity {
        // setPackage limits resolution to this app, so the match found below must come from its
        // own manifest.
        val intent = Intent(Intent.ACTION_MAIN).addCategory("android.intent.category.NOTIFICATION_PREFERENCES").setPackage(app.packageName)
        // Resolving through the package manager checks that the manifest routes this category to
        // SplashActivity, not just that SplashActivity can handle the intent when built directly.
        val resolved = app.packageManager.resolveActivity(intent, 0)!!
        assertEquals(SplashActivity::class.java.name, resolved.activityInfo.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val next = waitFor(splash) { shadowOf(it).nextStartedActivity }!!
        assertEquals(NavigationActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, next).setup().get()
        // Returns only once the list has a row, so both tests can read children straight away.
        assertNotNull(waitFor(activity) { it.findViewById<RecyclerView>(R.id.notificationSettings_RecyclerView)?.takeIf { l -> l.childCount > 0 } })
        return activity
    }
}
