/*
 * Checks SocialMediaActivity's list against the server's seed data for the selected location.
 * select stores and saves a location, as choosing one does, before each activity is built. open
 * and list build the activity and wait until its RecyclerView has rows. The rows must match the
 * location's socialMediaAccounts by name and in seed order, and the brand's accounts are shown
 * when the location has none. A tap must start an ACTION_VIEW intent carrying the account's Link.
 * The click debounce is reset before and after each test.
 */
package com.galrelor.brandedapp.feature.social

import com.galrelor.brandedapp.resetTapDebounce
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location.MutableLocationDetails
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.startLauncher
import com.galrelor.brandedapp.waitFor
import org.junit.Assert.assertEquals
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
import standin.objs
import standin.str

/** The selected location's social accounts, each opening its link. */
@RunWith(RobolectricTestRunner::class)
class SocialMediaTest {
    private val server = LocalBrandedAppApplication.server
    private val koin = GlobalContext.get()

    /** Debounced clicks start ready, as in a new process, and are left ready for the next test. */
    @Before
    @After
    fun clicksReady() {
        resetTapDebounce()
    }

    @Test
    fun listsTheLocationsAccountsAndATapOpensTheLink() {
        startLauncher()
        // maxBy picks the location with the most accounts, so there are rows to compare; on a tie
        // it keeps the first.
        val location = server.seed.locations.maxBy { it.objs("socialMediaAccounts").size }
        select(location)
        val accountName = location.str("AccountName")
        val seeded = location.objs("socialMediaAccounts")

        val activity = Robolectric.buildActivity(SocialMediaActivity::class.java).setup().get()
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.socialMediaList)?.takeIf { it.childCount > 0 } }!!

        assertEquals(seeded.map { it.str("Name") }, rowNames(list))
        // The last request whose path contains "social-media" must be for this account name, which
        // shows the list came from this location's endpoint.
        assertEquals("/v5/customer/locations/$accountName/social-media-accounts", server.state.requests.last { "social-media" in it.path }.path)
        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(seeded[0].str("Link"), opened.dataString)
    }

    @Test
    fun eachLocationsAccountsAndTheBrandsStayApart() {
        startLauncher()
        // Two locations with accounts of their own are opened first; they are kept apart.
        val (one, two) = server.seed.locations.filter { it.objs("socialMediaAccounts").isNotEmpty() }
        // Going back to the first location after the second checks that the list does not keep
        // showing the second location's accounts.
        for (location in listOf(one, two, one)) {
            select(location)
            assertEquals(location.objs("socialMediaAccounts").map { it.str("Name") }, rowNames(list(open())))
        }

        // A location without accounts shows the brand's, each opening the brand's page.
        select(server.seed.locations.first { it.objs("socialMediaAccounts").isEmpty() })
        val activity = open()
        // The fallback is the brand's accounts in seed order, not an empty list.
        assertEquals(server.seed.brand.socialMediaAccounts.map { it.str("Name") }, rowNames(list(activity)))
        list(activity).getChildAt(0).performClick()
        assertEquals(server.seed.brand.socialMediaAccounts[0].str("Link"), shadowOf(activity).nextStartedActivity.dataString)
    }

    private fun open() = Robolectric.buildActivity(SocialMediaActivity::class.java).setup().get()

    /**
     * Waits until at least one row is bound; the !! fails the test if none appears.
     */
    private fun list(activity: SocialMediaActivity) =
        waitFor { activity.findViewById<RecyclerView>(R.id.socialMediaList)?.takeIf { it.childCount > 0 } }!!

    /** As choosing a location does. */
    private fun select(location: Obj) = koin.get<MutableLocationDetails>().apply {
        updateDetails(location.long("LocationId")!!, location.str("AccountName")!!, location.str("Name")!!, location.str("PhoneNumber")!!)
        save()
    }

    /**
     * Reads only the children laid out on screen, not every item in the adapter, so a longer list
     * would be cut short here.
     */
    private fun rowNames(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.socialName)!!.text.toString() }
}
