/*
 * Drives the Locations tab under Robolectric against the in-process server, taking every expected
 * value from the server's seed record for the selected location through str and obj. Each UI test
 * first puts a location in the selection, opens the tab with openTab and waits for the views to be
 * filled before it asserts. Clicks are checked through the shadow activity's nextStartedActivity,
 * which takes intents off the recorded queue in order, so each click's intent must be read before
 * the next click. The lookup test calls GetLocationById from Koin directly, with no screen.
 */
package com.galrelor.brandedapp.feature.location

import com.galrelor.brandedapp.chooseLocation
import com.galrelor.brandedapp.openTab
import com.galrelor.brandedapp.resetTapDebounce
import com.galrelor.brandedapp.selectFirstLocation
import com.galrelor.brandedapp.waitFor
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.galrelor.brandedapp.feature.staff.StaffListActivity
import android.os.Looper
import android.widget.TextView
import androidx.navigation.findNavController
import app.location.MutableLocationDetails
import app.locations2.GetLocationById
import app.locations2.LoadLocationsAndSelect
import com.galrelor.branded.suekolves1.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import standin.LocalBrandedAppApplication
import standin.obj
import standin.str
import java.util.concurrent.TimeUnit

/** The Locations tab shows the selected location, its contact actions and its week's hours, and changes location. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h720dp") // the list shows its header and all three locations at once
class LocationDetailTest {
    /**
     * The same server object the application talks to: seed holds the data it answers with, and
     * state records what it received, such as requests.
     */
    private val server = LocalBrandedAppApplication.server

    @Test
    fun locationsTabShowsSelectedLocationAndItsHours() {
        // As the launcher does: load the brand's locations, then select the first.
        val koin = GlobalContext.get()
        val first = selectFirstLocation()
        // The !! stops the test at once if the seed has no record for the id that was selected.
        val seeded = server.seed.location(first.id)!!

        val activity = openTab(R.id.location_detail_nav)

        // The takeIf turns an empty name into null, so the wait lasts until the name is bound, not
        // merely until the view exists.
        val name = waitFor { activity.findViewById<TextView>(R.id.locationName)?.takeIf { it.text.isNotEmpty() } }
        assertEquals(seeded.str("Name"), name!!.text.toString())
        val address = activity.findViewById<TextView>(R.id.locationAddress)!!.text.toString()
        // Only the start is compared, so whatever follows Street1 in the shown address is not
        // checked; the address is the failure message.
        assertTrue(address, address.startsWith(seeded.obj("Address")!!.str("Street1")!!))
        assertEquals(seeded.str("PhoneNumber"), activity.findViewById<TextView>(R.id.locationPhone)!!.text.toString())

        // The phone number dials the location.
        activity.findViewById<TextView>(R.id.locationPhone)!!.performClick()
        // Taking the intent here also removes it, so later reads see only intents started after
        // this point.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number must appear exactly as seeded after "tel:", so the app may not reformat it.
        assertEquals("tel:" + seeded.str("PhoneNumber"), dial.data.toString())

        // A quick double tap opens the hours once.
        resetTapDebounce()
        // The second click is meant to be dropped by the debounce; resetting it first keeps an
        // earlier click in the run from swallowing the first one.
        activity.findViewById<TextView>(R.id.hoursLink)!!.apply { performClick(); performClick() }
        // A second of looper time lets the navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val navController = activity.findNavController(R.id.navHostFragment)
        // If the second click had navigated too, the previous entry would be another hours screen,
        // so the next check is what proves it opened once.
        assertEquals(R.id.businessHoursFragment, navController.currentDestination!!.id)
        assertEquals(R.id.locationDetailFragment, navController.previousBackStackEntry!!.destination.id)
        // lastOrNull takes the newest schedule request for this location, matched on the end of
        // its path.
        val schedule = waitFor { server.state.requests.lastOrNull { it.path.endsWith("v4.1/customer/location/${first.id}/schedule") } }
        // orEmpty makes a request without a query fail the assertion instead of throwing.
        assertTrue(schedule!!.query.orEmpty().contains("getDefaultDaySchedule=true"))

        // One line a day, with the hours the server holds for it.
        val hours = waitFor { activity.findViewById<TextView>(R.id.hoursList)?.takeIf { it.text.isNotEmpty() } }
        val lines = hours!!.text.lines()
        // Seven lines, one per weekday, Monday to Sunday.
        assertEquals(7, lines.size)
        val weekly = seeded.obj("weeklyHours")!!
        // The short localized time style in the default locale, so the expected text follows the
        // same locale as the screen.
        val format = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        for (day in listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")) {
            // Each day holds a two-element list of time strings, parsed as LocalTime and
            // formatted, then destructured into open and close.
            val (open, close) = (weekly[day] as List<*>).map { format.format(LocalTime.parse(it as String)) }
            // The day and hours are separated by two spaces; contains leaves the order of the
            // lines unchecked.
            assertTrue(lines.toString(), lines.contains("$day  $open - $close"))
        }
    }
    @Test
    fun aLocationTheBrandDoesNotHaveIsNotFound() {
        val known = selectFirstLocation()
        // An id 1000 past a known one is assumed absent; the use case must fail with
        // NoSuchElementException within 15 seconds, not emit or hang.
        GlobalContext.get().get<GetLocationById>().execute(known.id + 1000).test()
            .awaitDone(15, TimeUnit.SECONDS).assertError(NoSuchElementException::class.java)
    }

    @Test
    fun locationsTabOffersContactActionsAndChangesLocation() {
        val koin = GlobalContext.get()
        // Loads the locations and writes the first into MutableLocationDetails, so the tab opens
        // on it.
        val first = koin.get<LoadLocationsAndSelect>().execute(Unit).blockingFirst().first()
        koin.get<MutableLocationDetails>().updateDetails(first.id, first.accountName, first.businessName, first.phone)
        val seeded = server.seed.location(first.id)!!
        // A mail app is installed; Play services (for directions and the map) are not.
        val mailApp = ComponentName("com.example.mail", "com.example.mail.Compose")
        // Registering an activity with a mailto VIEW filter gives the mail intent a handler;
        // nothing is registered for directions, so that link stays hidden.
        shadowOf(activityPackageManager()).apply {
            addActivityIfNotPresent(mailApp)
            addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("mailto") })
        }

        val activity = openTab(R.id.location_detail_nav)
        waitFor { activity.findViewById<TextView>(R.id.locationName)?.takeIf { it.text.isNotEmpty() } }

        val email = activity.findViewById<TextView>(R.id.locationEmail)!!
        assertEquals(seeded.str("Email"), email.text.toString())
        email.performClick()
        val mail = shadowOf(activity).nextStartedActivity.data!!
        // Scheme and address are compared as one pair, so a failure shows both.
        assertEquals("mailto" to seeded.str("Email"), mail.scheme to mail.schemeSpecificPart)
        assertFalse(activity.findViewById<View>(R.id.directionsLink)!!.isVisible)

        // This location lets customers choose their staff and has social accounts.
        activity.findViewById<View>(R.id.staffLink)!!.apply { assertTrue(isVisible) }.performClick()
        assertEquals(StaffListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.socialLink)!!.apply { assertTrue(isVisible) }.performClick()
        assertEquals(
            "com.galrelor.brandedapp.feature.social.SocialMediaActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )

        // Change location: the selector, readable on the page, opens the location list; choosing Pearl District shows it here.
        val selector = activity.findViewById<ViewGroup>(R.id.locationSelectorContainer)!!.getChildAt(0)
        // The theme's page background color, compared with the selector's text color to make sure
        // the name is not drawn invisibly on the page.
        val page = TypedValue().also { activity.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        assertNotEquals(page, selector.findViewById<TextView>(R.id.locationName)!!.currentTextColor)
        selector.performClick()
        // Runs the click so the location list's start is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val choose = shadowOf(activity).nextStartedActivity
        assertEquals(ChooseLocationActivity::class.java.name, choose.component!!.className)
        val pearl = "Galrelor Spa Pearl District"
        // chooseLocation is given the list's intent and the name to pick.
        chooseLocation(choose, pearl)

        // Waits until the tab shows Pearl District's name, which only happens once the new
        // selection reaches this screen.
        assertNotNull(waitFor { activity.findViewById<TextView>(R.id.locationName)?.takeIf { it.text == pearl } })
        // Pearl District doesn't let customers choose their staff.
        assertNotNull(waitFor { activity.findViewById<View>(R.id.staffLink)?.takeIf { !it.isVisible } })
    }

    /**
     * The package manager whose shadow gets the mail handler above.
     */
    private fun activityPackageManager() = ApplicationProvider.getApplicationContext<Context>().packageManager
}
