/*
 * Robolectric tests of the home tab card for two seeded customers. Each test gets to the shell
 * through the splash, the SubmitLogin use case and NavigationActivity. The states with no upcoming
 * appointment, or with none at all, are produced by marking appointments cancelled on the shared
 * server state. Those flags are restored in a finally block, so later tests see the seed again.
 * Expected service text joins treatment names with newlines.
 */
package com.galrelor.brandedapp.feature.home

import com.galrelor.brandedapp.waitFor
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.auth2.AuthorizationState
import account.params.LoginParam
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import login.interactor.GetLoginStatus
import login.interactor.SubmitLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Appointment
import standin.LocalBrandedAppApplication
import standin.str
import java.time.OffsetDateTime

/** Signed in, the home tab shows the next upcoming appointment, else the last past one to book again, else an invitation to book. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val server = LocalBrandedAppApplication.server
    private val koin = GlobalContext.get()
    private val ava = "ava.lindqvist@example.com" to "Spa-Day-2024"
    private val noah = "noah.bergstrom@example.com" to "Relax&Renew7"

    @Test
    fun homeShowsTheNextUpcomingAppointment() {
        // The !! needs Ava to have at least one active appointment that starts after now.
        val next = appointments(ava.first).filter { it.start.isAfter(OffsetDateTime.now()) }.minByOrNull { it.start }!!

        val home = openHome(ava)

        assertEquals("Your next appointment", home.text(R.id.appointmentTitle))
        assertEquals(server.seed.location(next.locationId)!!.str("Name"), home.text(R.id.appointmentLocation))
        assertEquals(next.lines.joinToString("\n") { server.seed.treatment(it.treatmentId)!!.str("Name")!! }, home.text(R.id.appointmentServices))
    }

    @Test
    fun withoutUpcomingAppointmentsHomeSuggestsTheLastPastOneAgain() {
        val (upcoming, past) = appointments(ava.first).partition { it.start.isAfter(OffsetDateTime.now()) }
        val last = past.maxByOrNull { it.start }!!
        // Only the upcoming ones are cancelled, so the past ones stay and the latest of them is
        // the one offered again.
        cancelledWhile(upcoming) {
            val home = openHome(ava)

            assertEquals("Book again", home.text(R.id.appointmentTitle))
            assertEquals(last.lines.joinToString("\n") { server.seed.treatment(it.treatmentId)!!.str("Name")!! }, home.text(R.id.appointmentServices))
        }
    }

    @Test
    fun withNoAppointmentsHomeInvitesToBook() {
        // Every active appointment of this customer is cancelled, which leaves the home tab
        // nothing to show.
        cancelledWhile(appointments(noah.first)) {
            val home = openHome(noah)

            val message = waitFor { home.findViewById<TextView>(R.id.message)?.takeIf { it.visibility == View.VISIBLE } }
            assertEquals("You have no appointments yet. Book your first visit.", message!!.text.toString())
            assertEquals(View.VISIBLE, home.findViewById<View>(R.id.bookButton)!!.visibility)
            assertEquals(View.GONE, home.findViewById<View>(R.id.appointmentCard)!!.visibility)
        }
    }

    /** The customer's active appointments on the server. */
    private fun appointments(email: String): List<Appointment> =
        server.state.appointments.filter { it.customerId == server.state.customerByEmail(email)!!.id && !it.isCancelled && !it.isNoShow }

    /** Runs [block] with [appointments] cancelled on the server, then puts them back. */
    private fun cancelledWhile(appointments: List<Appointment>, block: () -> Unit) {
        appointments.forEach { it.isCancelled = true }
        try {
            block()
        } finally {
            // The list only holds appointments that were not cancelled, so false is their earlier
            // value.
            appointments.forEach { it.isCancelled = false }
        }
    }

    /** The launcher loads the locations; the app's own sign-in; then the shell opens on the home tab. */
    private fun openHome(account: Pair<String, String>): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(waitFor(splash) { shadowOf(it).peekNextStartedActivity() })
        runBlocking { koin.get<SubmitLogin>().invoke(LoginParam(account.first, account.second)) }
        assertEquals(AuthorizationState.AUTHORIZED, koin.get<GetLoginStatus>().execute())
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
    }

    /** The card's text once the card shows. */
    private fun Activity.text(id: Int): String {
        // The text is read only once the card is visible.
        assertNotNull(waitFor { findViewById<View>(R.id.appointmentCard)?.takeIf { it.visibility == View.VISIBLE } })
        return findViewById<TextView>(id)!!.text.toString()
    }
}
