/*
 * Robolectric tests of the Book tab against the local server's seed. The first test selects the
 * first location and compares the tab's content with that location's BOOK menu groups and top
 * staff. It then taps Book on the first service card and checks the booking page that opens. The
 * second test starts with no location chosen, follows the chooser button and picks the first
 * seeded location, then checks that the tab shows it. Both tests check that the server got a
 * menu-groups request for the location's account.
 */
package com.galrelor.brandedapp.feature.book

import com.galrelor.brandedapp.resetTapDebounce
import com.galrelor.brandedapp.selectFirstLocation
import com.galrelor.brandedapp.startLauncher
import com.galrelor.brandedapp.chooseLocation
import com.galrelor.brandedapp.openTab
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalBrandedAppApplication
import standin.long
import standin.objs
import standin.str
import java.util.concurrent.TimeUnit

/** The Book tab shows the location's menu groups with their services and its top staff; Book opens online booking. */
@RunWith(RobolectricTestRunner::class)
class BookTabTest {
    private val server = LocalBrandedAppApplication.server

    @Test
    fun bookTabShowsMenuGroupsAndTopStaffAndBookOpensTheServicesBookingPage() {
        resetTapDebounce()
        val koin = GlobalContext.get()
        val first = selectFirstLocation()
        val seeded = server.seed.location(first.id)!!

        val activity = openTab(R.id.book_nav)

        // topServicesList mixes plain TextView headers with ViewGroup cards; filterIsInstance
        // separates the two kinds.
        val services = waitFor { activity.findViewById<LinearLayout>(R.id.topServicesList)?.takeIf { it.childCount > 0 } }!!
        // The BOOK menu groups, in their menu order, each over the services of its items.
        val headers = services.children.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        // Only groups whose SectionId is BOOK are kept, ordered by their Position field.
        val bookGroups = seeded.objs("menuGroups").filter { it.str("SectionId") == "BOOK" }.sortedBy { it.long("Position") }
        assertEquals(bookGroups.map { it.str("Name") }, headers)
        val names = services.children.filterIsInstance<ViewGroup>()
            .map { it.findViewById<TextView>(R.id.pricingOptionName)!!.text.toString() }.toList()
        // Item names are flattened in group order: groups [x, y] and [z] give [x, y, z].
        val itemNames = bookGroups.flatMap { g -> g.objs("MenuGroupItems").map { it.str("Name") } }
        assertEquals(itemNames, names)

        // The location lets clients pick staff, so its active staff (no freelancers) show, by rank.
        val staff = waitFor { activity.findViewById<LinearLayout>(R.id.topStaffList)?.takeIf { it.childCount > 0 } }!!
        val staffNames = staff.children.map { it.findViewById<TextView>(R.id.name)!!.text.toString() }.toList()
        // A missing IsActive counts as active and a missing IsFreelancer counts as not a
        // freelancer; with seven qualifying employees, the five with the lowest Rank are kept.
        val expectedStaff = seeded.objs("employees")
            .filter { it["IsActive"] != false && it["IsFreelancer"] != true }
            .sortedBy { it.long("Rank") }.take(5)
            .map { "${it.str("FirstName")} ${it.str("LastName")}" }
        assertEquals(expectedStaff, staffNames)

        // Book on a service opens its online booking, at the staff selection step.
        val card = services.children.filterIsInstance<ViewGroup>().first()
        val serviceId = bookGroups.first().objs("MenuGroupItems").first().long("ServiceId")
        card.findViewById<Button>(R.id.bookAction)!!.performClick()
        // nextStartedActivity takes the recorded intent off the queue.
        val started = shadowOf(activity).nextStartedActivity
        // Taps are debounced app-wide for a second: let that second pass for the tests after this.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(WebCf2Activity::class.java.name, started.component!!.className)
        assertEquals(
            server.url("web") + "/location/${first.accountName}/service/$serviceId/-/select-staff",
            started.extras!!.getString("INTENT_EXTRA.URL")
        )
        assertEquals(itemNames.first(), started.extras!!.getString("INTENT_EXTRA.TITLE"))
        // endsWith lets the request path have any prefix before the versioned segment.
        assertTrue(server.state.requests.any { it.path.endsWith("v5/customer/locations/${first.accountName}/menu/groups") })
    }

    @Test
    fun withNoLocationChosenTheBookTabOffersTheChooserAndThenListsTheChosenLocationsServices() {
        resetTapDebounce()
        startLauncher()
        val activity = openTab(R.id.book_nav)

        // The positive button is shown while no location is chosen, and the content stays hidden.
        val choose = waitFor { activity.findViewById<Button>(R.id.button_positive)?.takeIf { it.isShown } }!!
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bookContent)!!.visibility)
        choose.performClick()
        // A second of idle time passes the tap debounce and lets the click start the chooser.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ChooseLocationActivity::class.java.name, intent.component!!.className)

        // The user picks a location there.
        val chosen = server.seed.locations.first()
        val name = chosen.str("Name")!!
        val chooser = chooseLocation(intent, name)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(chooser.isFinishing)

        // Back on the Book tab: the chosen location's services, and no choice offered.
        waitFor { activity.findViewById<LinearLayout>(R.id.topServicesList)?.takeIf { it.childCount > 0 } }!!
        assertEquals(name, activity.findViewById<TextView>(R.id.bookLocationName)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.chooseLocationContainer)!!.visibility)
        // The request has to use the account name of the location chosen in the chooser.
        assertTrue(server.state.requests.any { it.path.endsWith("v5/customer/locations/${chosen.str("AccountName")}/menu/groups") })
    }
}
