/*
 * Robolectric tests of the Appointments tab in the navigation shell. Each test signs in with the
 * SubmitLogin use case once the splash has started its next activity, then opens the shell on the
 * tab. What the lists show is compared with the server's appointments for that customer, leaving
 * out cancelled and no-show ones and splitting the rest at the current time. The card helper
 * returns a card's service names only when the list shows exactly the expected number of cards.
 * Other tests cover the signed-out state and a paging source's empty first load.
 */
package com.galrelor.brandedapp.feature.appointments

import com.galrelor.brandedapp.resetTapDebounce
import com.galrelor.brandedapp.waitFor
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.appointments2.AppointmentPagingSource
import app.auth2.AuthorizationState
import appointment.params.GetAppointmentsParam
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import account.params.LoginParam
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import login.interactor.GetLoginStatus
import login.interactor.SubmitLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.Appointment
import standin.LocalBrandedAppApplication
import standin.str
import android.widget.LinearLayout
import java.time.OffsetDateTime
import org.threeten.bp.ZonedDateTime

/** Signed in, the Appointments tab lists the customer's upcoming and past appointments. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for every card to be laid out
class YourAppointmentsTest {
    private val server = LocalBrandedAppApplication.server
    private val koin = GlobalContext.get()

    @Test
    fun appointmentsTabListsUpcomingAndPast() {
        val shell = openAppointmentsTab("ava.lindqvist@example.com", "Spa-Day-2024")
        val customer = server.state.customerByEmail("ava.lindqvist@example.com")!!
        val active = server.state.appointments.filter { it.customerId == customer.id && !it.isCancelled && !it.isNoShow }
        // An appointment that starts exactly now is not after now, so it falls into past.
        val (upcoming, past) = active.partition { it.start.isAfter(OffsetDateTime.now()) }

        // Upcoming cards are in ascending start order; the helper yields null if the card count
        // never matches.
        assertEquals(upcoming.sortedBy { it.start }.map(::services), services(shell, R.id.list_appointments, upcoming.size))

        // Page 1 of the pager holds the past list, which is ordered newest first.
        shell.findViewById<ViewPager>(R.id.appointmentPager)!!.currentItem = 1
        assertEquals(past.sortedByDescending { it.start }.map(::services), services(shell, R.id.recycler_view, past.size))
    }

    /** A card opens its appointment's detail screen, upcoming or past. */
    @Test
    fun tappingACardOpensThatAppointmentsDetail() {
        val shell = openAppointmentsTab("ava.lindqvist@example.com", "Spa-Day-2024")
        val customer = server.state.customerByEmail("ava.lindqvist@example.com")!!
        val (upcoming, past) = server.state.appointments.filter { it.customerId == customer.id && !it.isCancelled && !it.isNoShow }
            .partition { it.start.isAfter(OffsetDateTime.now()) }
        val nav = shell.findNavController(R.id.navHostFragment)

        assertNotNull(services(shell, R.id.list_appointments, upcoming.size))
        tapFirstCard(shell, R.id.list_appointments)
        // The first card is the earliest upcoming appointment, because that list is sorted by
        // ascending start.
        assertDetail(shell, R.id.upcomingAppointmentDetailFragment, upcoming.minByOrNull { it.start }!!)

        nav.popBackStack()
        // After the back navigation the pager is waited for until it has an adapter, and only then
        // switched to page 1.
        waitFor { shell.findViewById<ViewPager>(R.id.appointmentPager)?.takeIf { it.adapter != null } }!!.currentItem = 1
        assertNotNull(services(shell, R.id.recycler_view, past.size))
        tapFirstCard(shell, R.id.recycler_view)
        // The first past card is the latest past appointment, because that list is sorted newest
        // first.
        assertDetail(shell, R.id.pastAppointmentDetailFragment, past.maxByOrNull { it.start }!!)
    }

    @Test
    fun signedOutTheTabAsksToSignIn() {
        val shell = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.appointments_nav

        assertNotNull(waitFor { shell.findViewById<View>(R.id.signedOut)?.takeIf { it.visibility == View.VISIBLE } })
        assertEquals(View.GONE, shell.findViewById<View>(R.id.appointmentPager)!!.visibility)
        assertEquals(View.VISIBLE, shell.findViewById<View>(R.id.appointmentsSignIn)!!.visibility)
    }

    /** A list with no appointments starts its first load without cancelling its view model's other work. */
    @Test
    fun anEmptyListsFirstLoadLeavesTheViewModelsOtherWorkRunning() {
        // If the paging source disposed or cleared the composite it is given, this disposable
        // would be disposed too and the assertion would fail.
        val otherWork = Disposables.empty()
        AppointmentPagingSource(
            GetAppointmentsParam(0, true, ZonedDateTime.now(), false, emptyList()),
            PagedList.Config.Builder().setPageSize(20).build(),
            koin.get(), koin.get(), MutableLiveData(), MutableLiveData(), MutableLiveData(), CompositeDisposable(otherWork)
        ).onZeroItemsLoaded()
        assertFalse(otherWork.isDisposed)
    }

    /**
     * Names are joined with "," to match the card helper's format; a treatment missing from the
     * seed fails the !!.
     */
    private fun services(appointment: Appointment): String =
        appointment.lines.joinToString(",") { server.seed.treatment(it.treatmentId)!!.str("Name")!! }

    /** The services on each card of the list [listId], once it shows [count] cards. */
    private fun services(shell: Activity, listId: Int, count: Int): List<String>? = waitFor {
        // The lambda yields null until the list view exists.
        val list = shell.findViewById<RecyclerView>(listId) ?: return@waitFor null
        // Only laid-out children are read, which is why the class asks for a very tall screen.
        val cards = list.children.mapNotNull { it.findViewById<View>(R.id.card) }.toList()
        // A card has two service slots, and hidden ones are skipped: a card with one service gives
        // just that one name.
        cards.takeIf { it.size == count }?.map { card ->
            listOf(R.id.service1, R.id.service2).map { card.findViewById<ViewGroup>(it)!! }
                .filter { it.visibility == View.VISIBLE }
                .joinToString(",") { it.findViewById<TextView>(R.id.serviceName)!!.text }
        }
    }

    private fun tapFirstCard(shell: Activity, listId: Int) {
        // Taps are debounced, so the debounce is reset before clicking.
        resetTapDebounce()
        shell.findViewById<RecyclerView>(listId)!!.children.mapNotNull { it.findViewById<View>(R.id.card) }.first().performClick()
    }

    /** The shell is at [destination] for [appointment], whose location and services it shows. */
    private fun assertDetail(shell: Activity, destination: Int, appointment: Appointment) {
        val nav = shell.findNavController(R.id.navHostFragment)
        assertEquals(destination, nav.currentDestination!!.id)
        // The destination's "appointmentId" argument has to be the appointment's id.
        assertEquals(appointment.id, nav.currentBackStackEntry!!.arguments!!.getLong("appointmentId"))
        val shown = waitFor {
            // Only the first line of each row's text is kept; an empty join yields null so that
            // the caller keeps waiting.
            shell.findViewById<LinearLayout>(R.id.appointmentServices)?.children?.map { (it as TextView).text.lines().first() }
                ?.joinToString(",")?.takeIf { it.isNotEmpty() }
        }
        assertEquals(services(appointment), shown)
        assertEquals(server.seed.location(appointment.locationId)!!.str("Name"), shell.findViewById<TextView>(R.id.locationName)!!.text.toString())
    }

    /** The launcher loads the locations; the app's own sign-in; then the shell's Appointments tab. */
    private fun openAppointmentsTab(email: String, password: String): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peekNextStartedActivity does not consume the recorded intent; a non-null intent shows
        // that the splash has moved on.
        assertNotNull(waitFor(splash) { shadowOf(it).peekNextStartedActivity() })
        runBlocking { koin.get<SubmitLogin>().invoke(LoginParam(email, password)) }
        // Sign-in has to have succeeded before the shell opens, or the tab would show its
        // signed-out state.
        assertEquals(AuthorizationState.AUTHORIZED, koin.get<GetLoginStatus>().execute())
        val shell = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.appointments_nav
        // Pending main-looper work is run so that the tab's content is in place before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return shell
    }
}
