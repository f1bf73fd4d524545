/*
 * Runs the appointment detail screens end to end against the local server. Each test signs in,
 * opens a detail destination for a seeded or added appointment, taps an action, then checks the
 * dialog shown, the screen started or the appointment stored on the server. Added appointments,
 * and the changed fields of seeded ones, are put back after each test because the server's state
 * outlives it. Taps go through a helper that first resets the process-wide tap debounce and then
 * idles the main looper, so the work a tap posts runs before the checks.
 */
package com.galrelor.brandedapp.feature.appointments

import com.galrelor.brandedapp.resetTapDebounce
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import account.params.LoginParam
import app.auth2.AuthorizationState
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.splash.SplashActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.waitFor
import kotlinx.coroutines.runBlocking
import login.interactor.GetLoginStatus
import login.interactor.SubmitLogin
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import standin.Appointment
import standin.AppointmentLine
import standin.LocalBrandedAppApplication
import java.time.OffsetDateTime

/** The upcoming and past appointment detail screens, opened at their nav destinations. */
@RunWith(RobolectricTestRunner::class)
class AppointmentDetailTest {
    private val server = LocalBrandedAppApplication.server
    private val email = "ava.lindqvist@example.com"
    /**
     * This is looked up on each read, against the server's current customers.
     */
    private val customerId get() = server.state.customerByEmail(email)!!.id
    /**
     * Taken when the test instance is built, before the test changes anything. The restore step
     * pairs it back with the appointments by position.
     */
    private val seeded = server.state.appointments.map { Triple(it.status, it.isCancelled, it.confirmable) }
    /**
     * These are the appointments this test added, and they are removed again after it.
     */
    private val added = mutableListOf<Appointment>()

    @Before
    fun signIn() {
        clicksReady()
        // Starts the launcher and runs it until it opens its next screen.
        waitFor(Robolectric.buildActivity(SplashActivity::class.java).setup().get()) { shadowOf(it).peekNextStartedActivity() }
        runBlocking { GlobalContext.get().get<SubmitLogin>().invoke(LoginParam(email, "Spa-Day-2024")) }
        assertEquals(AuthorizationState.AUTHORIZED, GlobalContext.get().get<GetLoginStatus>().execute())
    }

    /** The server's state outlives the test: put the seeded appointments back as they were. */
    @After
    fun restoreAppointments() {
        // The added appointments are removed first so the remaining list lines up with the
        // snapshot again; zip stops at the shorter list.
        server.state.appointments.removeAll(added)
        server.state.appointments.zip(seeded).forEach { (a, s) -> a.status = s.first; a.isCancelled = s.second; a.confirmable = s.third }
    }

    @Test
    fun cancellingEarlyMovesTheAppointmentToCancelled() {
        val detail = openDetail(R.id.upcomingAppointmentDetailFragment, 700103)

        click(detail.view<View>(R.id.cancelAction))
        // Accepts the cancel prompt with its positive button.
        dialog("Do you want to cancel this appointment?").getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits for the success message before reading the server; dialog throws if the message
        // never shows.
        dialog("Your appointment has been cancelled.")
        val appointment = server.state.appointment(700103)!!
        assertTrue(appointment.isCancelled)
        assertEquals("Cancelled", appointment.status)
    }

    @Test
    fun confirmingMarksTheAppointmentConfirmed() {
        // A confirmable appointment one day ahead at location 1101.
        val tomorrow = add(locationId = 1101, start = OffsetDateTime.now().plusDays(1), confirmable = true)
        val detail = openDetail(R.id.upcomingAppointmentDetailFragment, tomorrow.id)

        val confirm = detail.view<View>(R.id.confirmAction).view<Button>(R.id.button)
        assertEquals(View.VISIBLE, detail.view<View>(R.id.confirmAction).visibility)
        val shown = mutableListOf<String>()
        // Records every text the button shows, because the success text is replaced when the
        // button goes away.
        confirm.doAfterTextChanged { shown += it.toString() }
        click(confirm)

        // The success message shows in the button, which then fades away: nothing is left to confirm.
        assertNotNull(waitFor { confirm.takeIf { it.visibility == View.GONE } })
        // The recorded texts are the failure message, so a failure shows what the button did say.
        assertTrue(shown.toString(), "Appointment confirmed" in shown)
        // This object is the one stored in the server's state, so its status reflects the server's
        // change.
        assertEquals("Confirmed", tomorrow.status)
    }

    @Test
    fun lateCancelShowsThePolicy() {
        val detail = openDetail(R.id.upcomingAppointmentDetailFragment, 700102)

        click(detail.view<View>(R.id.cancelAction))
        dialog("It is too late to cancel this appointment without a charge under the cancellation policy.")
            .getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Idles the looper so the started screen is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val policy = shadowOf(detail).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, policy.component!!.className)
        assertEquals("Cancellation policy", policy.getStringExtra("INTENT_EXTRA.TITLE"))
        assertTrue(policy.getStringExtra("INTENT_EXTRA.URL")!!, policy.getStringExtra("INTENT_EXTRA.URL")!!.endsWith("/location/galrelordowntown/cancellation-policy"))
        // Viewing the policy leaves the appointment uncancelled.
        assertEquals(false, server.state.appointment(700102)!!.isCancelled)
    }

    /** A location that allows no online cancelling leaves only a call, whatever the time left. */
    @Test
    fun notCancellableLocationOffersACall() {
        // This is five days ahead, at location 1103, which this test treats as allowing no online
        // cancelling.
        val later = add(locationId = 1103, start = OffsetDateTime.now().plusDays(5), confirmable = false)
        val detail = openDetail(R.id.upcomingAppointmentDetailFragment, later.id)

        click(detail.view<View>(R.id.cancelAction))

        val dialog = dialog("This appointment can't be cancelled in the app. Please call us.")
        assertEquals("Call us", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // This is the same object the server holds, so it shows that nothing was cancelled.
        assertEquals(false, later.isCancelled)
    }

    @Test
    fun bookAgainOpensTheWebScreenOnTheRebookUrl() {
        val detail = openDetail(R.id.pastAppointmentDetailFragment, 700105)

        val bookAgain = detail.view<View>(R.id.rebookAction).view<Button>(R.id.button)
        assertEquals("Book again", bookAgain.text.toString())
        click(bookAgain)

        // Polls until the detail activity records a started screen.
        val web = waitFor(detail) { shadowOf(it).nextStartedActivity }!!
        assertEquals(WebCf2Activity::class.java.name, web.component!!.className)
        assertEquals("Book an appointment", web.getStringExtra("INTENT_EXTRA.TITLE"))
        // The same service with the same staff member, who still offers it.
        val url = web.getStringExtra("INTENT_EXTRA.URL")!!
        // The URL keeps the service id and the staff id of the past appointment's line.
        assertTrue(url, "/location/galrelordowntown/" in url && url.endsWith("/service/10105/-/availability/provider/2103"))
    }

    /** Maya never offered the massage she once gave: Book again offers to go on with another staff member. */
    @Test
    fun bookAgainWithStaffWhoNoLongerOfferTheServiceAsksToChooseAnother() {
        // This is a past appointment two weeks back, for service 10105 with staff 2101. Giving an
        // employeeId also sets the line's fourth argument to true.
        val past = add(locationId = 1101, start = OffsetDateTime.now().minusDays(14), confirmable = false, treatmentId = 10105, employeeId = 2101)
        val detail = openDetail(R.id.pastAppointmentDetailFragment, past.id)

        click(detail.view<View>(R.id.rebookAction).view<Button>(R.id.button))
        // Accepts going on with another staff member.
        dialog("Maya is no longer available. Continue with another staff member?").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val web = shadowOf(detail).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, web.component!!.className)
        val url = web.getStringExtra("INTENT_EXTRA.URL")!!
        // The URL goes to the staff selection step of the same service, not to a staff member's
        // availability.
        assertTrue(url, "/location/galrelordowntown/" in url && url.endsWith("/service/10105/-/select-staff"))
    }

    private fun add(locationId: Long, start: OffsetDateTime, confirmable: Boolean, treatmentId: Long? = null, employeeId: Long? = null): Appointment {
        // Ids count up from 790000 by the number already added: 790000, then 790001, and so on.
        // Each line's id is ten times the appointment's id.
        val id = 790_000L + added.size
        val appointment = Appointment(id, customerId, locationId, start,
            listOf(AppointmentLine(id * 10, treatmentId ?: if (locationId == 1103L) 10302 else 10101, employeeId, employeeId != null, null)),
            "Booked", false, confirmable, false)
        added += appointment
        // The appointment goes into the server's list, so the app fetches it like a seeded one.
        server.state.appointments += appointment
        return appointment
    }

    /**
     * The app shell with its graph started on the appointments tab at a detail destination, given
     * its appointmentId, once the details show.
     */
    private fun openDetail(destination: Int, appointmentId: Long): NavigationActivity {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.navHostFragment)
        val graph = navController.navInflater.inflate(R.navigation.main_navigation)
        (graph.findNode(R.id.appointments_nav) as NavGraph).setStartDestination(destination)
        graph.setStartDestination(R.id.appointments_nav)
        navController.setGraph(graph, bundleOf("appointmentId" to appointmentId))
        // A non-empty location name is the sign that the details have loaded.
        assertNotNull(waitFor(activity) { it.findViewById<TextView>(R.id.locationName)?.text?.takeIf { t -> t.isNotEmpty() } })
        // Forget the screens the launcher and sign-in opened.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        return activity
    }

    /**
     * Waits for the latest dialog to be showing with exactly this message. If it never does, the
     * failure names the latest dialog's message instead.
     */
    private fun dialog(message: String): AlertDialog =
        waitFor {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
            }
        } ?: throw AssertionError("No dialog saying \"$message\" (latest: ${(ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text})")

    /**
     * Fails at once if the view is missing, rather than later on a null.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

    private fun click(view: View) {
        // Resets the debounce before the tap and idles after it, so the work the tap posts has run
        // when the caller checks.
        clicksReady()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The debounce flag is static: start each click ready, as a user's later tap would be. */
    private fun clicksReady() {
        // The debounce flag is static, so a tap made in an earlier test could otherwise block this
        // one.
        resetTapDebounce()
    }
}
