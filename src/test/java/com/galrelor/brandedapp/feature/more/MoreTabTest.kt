package com.galrelor.brandedapp.feature.more

import com.galrelor.brandedapp.resetTapDebounce
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import app.location.MutableLocationDetails
import app.location.MutableStateFlags
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.signIn
import com.galrelor.brandedapp.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.brimeza.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalBrandedAppApplication
import standin.Obj
import standin.long
import standin.obj
import standin.objs
import standin.str
import java.time.Duration

/** The More tab shows who is signed in, signs out, lists the location's buying options and tells of its location. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private val server = LocalBrandedAppApplication.server
    private val koin = GlobalContext.get()
    private val email = "ava.lindqvist@example.com"
    private val location = server.seed.locations.first()

    /** Debounced clicks start ready, as in a new process, and are left ready for the next test. */
    @Before
    @After
    fun clicksReady() {
        resetTapDebounce()
    }

    @Test
    fun showsTheSignedInEmailAndSignsOut() {
        signIn(email)
        val activity = openMoreTab()

        val shown = waitFor { activity.findViewById<TextView>(R.id.moreEmail)?.takeIf { it.isShown } }
        assertEquals("Signed in as $email", shown!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.moreSignIn)!!.visibility)

        activity.findViewById<View>(R.id.moreSignOut)!!.performClick()
        assertNotNull(waitFor { activity.findViewById<View>(R.id.moreSignIn)?.takeIf { it.isShown } })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.moreEmail)!!.visibility)
        assertNull(koin.get<AuthTokenStore>().getToken())

        // Signed out, the tab offers to sign in again.
        activity.findViewById<View>(R.id.moreSignIn)!!.performClick()
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun buyingOptionsAreTheLocationsAndTheStoreOpensItsLink() {
        signIn(email)
        val activity = openMoreTab()

        val list = waitFor { activity.findViewById<RecyclerView>(R.id.moreBuyingOptions)?.takeIf { it.childCount > 0 } }!!
        val rows = list.children.map { it.findViewById<TextView>(R.id.buyingOptionAction)!! }.toList()
        val buy = location.objs("menuGroups").filter { it.str("SectionId") == "BUY" }.sortedBy { it.long("Position") }.map { it.str("Name") }
        // In the order of their position, as the view model asks.
        assertEquals(buy, rows.map { it.text.toString() })

        // The store group opens the location's external shop in the web screen.
        rows.first { it.text == "Online Store" }.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, store.component!!.className)
        assertEquals(location.obj("onlineBookingSettings")!!.str("ExternalEcommerceLink"), store.getStringExtra("INTENT_EXTRA.URL"))
    }

    @Test
    fun choosingAnotherLocationRenamesTheRowAndReloadsTheBuyingOptionsOnTheTab() {
        val activity = openMoreTab()
        waitFor { activity.findViewById<RecyclerView>(R.id.moreBuyingOptions)?.takeIf { it.childCount > 0 } }!!

        // The row opens the chooser; choosing stores the other location while the tab stays open.
        activity.findViewById<View>(R.id.moreLocation)!!.performClick()
        assertEquals(ChooseLocationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val other = server.seed.locations[1]
        select(other)

        val row = activity.getString(R.string.more_location, other.str("Name"))
        assertNotNull(waitFor { activity.findViewById<TextView>(R.id.moreLocation)?.takeIf { it.text.toString() == row } })
        // Its store has no external shop: the store option opens the location's own pages, not the first one's shop.
        val store = waitFor {
            activity.findViewById<RecyclerView>(R.id.moreBuyingOptions)?.children
                ?.map { it.findViewById<TextView>(R.id.buyingOptionAction)!! }?.firstOrNull { it.text == "Online Store" }
                ?.also { it.performClick() }?.let { shadowOf(activity).nextStartedActivity }
                ?.takeIf { !it.hasExtra("INTENT_EXTRA.URL") }
        }
        assertEquals("", store!!.getStringExtra("INTENT_EXTRA.PATH_SEGMENTS"))
        assertTrue(server.state.requests.any { it.path.endsWith("locations/${other.str("AccountName")}/menu/groups") })
    }

    /** The notification settings row opens the settings screen, with the selected location's channel. */
    @Test
    fun notificationSettingsRowOpensTheSettings() {
        val activity = openMoreTab()

        waitFor { activity.findViewById<View>(R.id.moreNotificationSettings)?.takeIf { it.isShown } }!!.performClick()
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.notificationSettings_RecyclerView)?.takeIf { it.childCount > 0 } }!!
        assertEquals(R.id.notificationSettingsFragment, activity.findNavController(R.id.navHostFragment).currentDestination!!.id)
        assertEquals(location.str("Name"), list.getChildAt(0).findViewById<TextView>(R.id.channel_name)!!.text.toString())
    }

    @Test
    fun tipsTellOfTheChosenAndTheChangedLocationUntilDismissed() {
        val selection = koin.get<MutableLocationDetails>()
        select(server.seed.locations[1])
        val flags = koin.get<MutableStateFlags>()
        select(location)
        assertTrue(flags.isVisible)
        assertFalse(selection.isOpen)
        val activity = openMoreTab(tipSeen = false)

        val chosen = waitFor { advance(); activity.tip("moreLocationChosenTooltip") }!!
        assertEquals(activity.getString(R.string.tooltip_more_location_chosen), chosen.text.toString())
        // It points at its row with the arrow drawable.
        assertTrue((chosen.parent as ViewGroup).children.any { it is ImageView })
        val changed = waitFor { advance(); activity.tip("moreLocationChangedTooltip") }!!
        assertEquals(activity.getString(R.string.tooltip_more_location_changed), changed.text.toString())

        // Each closes when tapped and is stored as handled.
        changed.performClick()
        assertEquals(true, waitFor { advance(); activity.tip("moreLocationChangedTooltip")?.let { null } ?: true })
        assertFalse(flags.isEnabled)
        chosen.performClick()
        assertEquals(true, waitFor { advance(); activity.tip("moreLocationChosenTooltip")?.let { null } ?: true })
        assertTrue(selection.isOpen)
    }

    @Test
    fun aTipGoesWithItsTabAndOnceDismissedDoesNotComeBack() {
        val activity = openMoreTab(tipSeen = false)
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!
        waitFor { advance(); activity.tip("moreLocationChosenTooltip") }!!

        // Another tab: the tip goes with the More screen.
        bottomNav.selectedItemId = R.id.home_nav
        repeat(5) { advance() }
        assertNull(activity.tip("moreLocationChosenTooltip"))

        // Back on More, not yet dismissed, it shows again (once); dismissed, it stays away.
        bottomNav.selectedItemId = R.id.more_nav
        waitFor { advance(); activity.tip("moreLocationChosenTooltip") }!!.performClick()
        assertEquals(true, waitFor { advance(); activity.tip("moreLocationChosenTooltip")?.let { null } ?: true })
        bottomNav.selectedItemId = R.id.home_nav
        advance()
        bottomNav.selectedItemId = R.id.more_nav
        waitFor { activity.findViewById<RecyclerView>(R.id.moreBuyingOptions)?.takeIf { it.childCount > 0 } }!!
        repeat(10) { advance() }
        assertNull(activity.tip("moreLocationChosenTooltip"))
    }

    private fun select(location: Obj) = koin.get<MutableLocationDetails>()
        .updateDetails(location.long("LocationId")!!, location.str("AccountName")!!, location.str("Name")!!, location.str("PhoneNumber")!!)

    /** Runs the main looper a tenth of a second on, for layout passes and the tips' animations. */
    private fun advance() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** A tip, where the app shows it: over the activity's content. */
    private fun Activity.tip(tag: String) = findViewById<View>(android.R.id.content)!!.findViewWithTag<TextView>(tag)

    /** Selects the first location as choosing it does, then opens the app on its More tab. */
    private fun openMoreTab(tipSeen: Boolean = true): Activity {
        select(location)
        if (tipSeen) koin.get<MutableLocationDetails>().save()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.more_nav
        return activity
    }
}
