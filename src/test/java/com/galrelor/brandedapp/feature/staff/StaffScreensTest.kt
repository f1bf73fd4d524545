/*
 * Walks the staff screens against the local server's seeded data. The list shows a location's
 * active, non-freelance staff sorted by first name. Tapping a row opens a detail with the name and
 * About text, and the pager's second page lists the Book-menu services that member offers. Book on
 * a service opens the web booking page for that service and member. The second test reopens the
 * list for members in turn to check that each one's services stay their own. Expected values come
 * from the seed through offeredOnMenu, and the main looper is advanced a second between taps
 * because clicks are debounced app-wide.
 */
package com.galrelor.brandedapp.feature.staff

import com.galrelor.brandedapp.resetTapDebounce
import com.galrelor.brandedapp.selectFirstLocation
import android.os.Looper
import app.location.MutableLocationDetails
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LocalBrandedAppApplication
import standin.Obj
import standin.long
import standin.longs
import standin.objs
import standin.str
import java.util.concurrent.TimeUnit

/** The staff list, a staff member's detail with About and Services, and Book on a service. */
@RunWith(RobolectricTestRunner::class)
class StaffScreensTest {
    private val server = LocalBrandedAppApplication.server

    @Test
    fun staffListOpensDetailWhoseServicesBookWithThatStaffMember() {
        // Clears any tap debounce left by an earlier test, so this test's first click is not
        // dropped.
        resetTapDebounce()
        val koin = GlobalContext.get()
        // The selected location decides which staff the list loads, and its seed entry gives the
        // expected rows.
        val first = selectFirstLocation()
        val seeded = server.seed.location(first.id)!!

        val activity = Robolectric.buildActivity(StaffListActivity::class.java).setup().get()
        // The location's active staff without freelancers, by first name.
        val expected = seeded.objs("employees").filter { it["IsActive"] != false && it["IsFreelancer"] != true }
            .sortedBy { it.str("FirstName") }
        // The list may fill in stages, so it is awaited until it holds at least as many rows as
        // expected.
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.staffList)?.takeIf { it.childCount >= expected.size } }!!
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name)!!.text.toString() }
        // Compared as an ordered list of "First Last" strings, so both the filter and the
        // first-name sort must match the app's.
        assertEquals(expected.map { "${it.str("FirstName")} ${it.str("LastName")}" }, names)

        // The first staff member's detail: name, About with their profile, then their services.
        val member = expected.first()
        // The detail replaces the list inside the same activity, so its views are looked up on
        // that activity.
        list.getChildAt(0).performClick()
        val name = waitFor { activity.findViewById<TextView>(R.id.staffName)?.takeIf { it.text.isNotEmpty() } }!!
        assertEquals("${member.str("FirstName")} ${member.str("LastName")}", name.text.toString())
        val about = waitFor { activity.findViewById<TextView>(R.id.staffAbout)?.takeIf { it.text.isNotEmpty() } }!!
        assertEquals(member.str("ProfileDescription"), about.text.toString())

        // Page 1 of the pager holds the Services; page 0 holds About.
        activity.findViewById<ViewPager>(R.id.staffPager)!!.currentItem = 1
        val onMenu = offeredOnMenu(seeded, member)
        // Only rows with a Book button count as service cards, and the wait ends when their number
        // equals the member's Book-menu items.
        val services = waitFor {
            activity.findViewById<RecyclerView>(R.id.staffServices)?.takeIf { rv ->
                (0 until rv.childCount).count { rv.getChildAt(it).findViewById<Button>(R.id.bookAction) != null } == onMenu.size
            }
        }!!
        val cards = (0 until services.childCount).map { services.getChildAt(it) }.filter { it.findViewById<Button>(R.id.bookAction) != null }
        // Both sides are sorted, so only the set of names is checked, not the order the app shows.
        assertEquals(onMenu.mapNotNull { it.str("Name") }.sorted(), cards.map { it.findViewById<TextView>(R.id.pricingOptionName)!!.text.toString() }.sorted())

        // Book opens that service's online booking with this staff member.
        val card = cards.first()
        val serviceName = card.findViewById<TextView>(R.id.pricingOptionName)!!.text.toString()
        // The seed item whose name matches the card gives the service id; first picks the earliest
        // if two of this member's items share a name.
        val serviceId = onMenu.first { it.str("Name") == serviceName }.long("ServiceId")
        // Taps are debounced app-wide for a second after the staff row's.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        card.findViewById<Button>(R.id.bookAction)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(WebCf2Activity::class.java.name, started.component!!.className)
        // Example: service 42 and member 7 give /service/42/-/availability/provider/7 under the
        // server's web base.
        assertEquals(
            server.url("web") + "/service/$serviceId/-/availability/provider/${member.long("ID")}",
            started.extras!!.getString("INTENT_EXTRA.URL")
        )
        // The booking screen's title is the service's name as shown on the card.
        assertEquals(serviceName, started.extras!!.getString("INTENT_EXTRA.TITLE"))
    }

    @Test
    @Config(qualifiers = "h720dp") // tall enough for every service card
    fun twoStaffMembersWhoOfferTheSameServicesEachListThem() {
        resetTapDebounce()
        selectFirstLocation()
        // At the second location Hannah and Marco both offer Swedish and Couples Massage: each
        // one's cached services stay theirs, also when Hannah's are read again after Marco's.
        val seeded = server.seed.locations[1]
        // Switches the current location details to the second seeded location, so the list loads
        // that location's staff.
        GlobalContext.get().get<MutableLocationDetails>().updateDetails(
            seeded.long("LocationId")!!, seeded.str("AccountName")!!, seeded.str("Name")!!, seeded.str("PhoneNumber")!!
        )
        // One member is read again after another to check that the cached services still return
        // the first member's own, not the last ones loaded.
        for (name in listOf("Hannah", "Marco", "Hannah")) {
            val member = seeded.objs("employees").first { it.str("FirstName") == name }
            val expected = offeredOnMenu(seeded, member).mapNotNull { it.str("Name") }.sorted()
            val activity = Robolectric.buildActivity(StaffListActivity::class.java).setup().get()
            // The second location's list holds three staff rows.
            val list = waitFor { activity.findViewById<RecyclerView>(R.id.staffList)?.takeIf { it.childCount == 3 } }!!
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.name)!!.text.startsWith(name) }.performClick()
            // Lets the row tap's debounce window pass and its queued work run.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            // The pager is awaited because it may appear only after the detail loads, and only
            // then is it switched to Services.
            waitFor { activity.findViewById<ViewPager>(R.id.staffPager) }!!.currentItem = 1
            // Collects service names from the Services page, skipping rows with no name view,
            // until the count matches the seed.
            val offered = waitFor {
                activity.findViewById<RecyclerView>(R.id.staffServices)?.let { rv ->
                    (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.pricingOptionName)?.text?.toString() }
                }?.takeIf { it.size == expected.size }
            }
            // The member's name is the assertion message, so a failure shows which pass broke.
            assertEquals(name, expected, offered?.sorted())
        }
    }

    /** The items of [location]'s Book menu that [member] offers. */
    private fun offeredOnMenu(location: Obj, member: Obj): List<Obj> =
        location.objs("menuGroups").filter { it.str("SectionId") == "BOOK" }
            .flatMap { it.objs("MenuGroupItems") }.filter { it.long("ServiceId") in member.longs("TreatmentIDs") }
}
