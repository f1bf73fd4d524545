/*
 * Signs in without UI by calling SubmitLogin once the splash screen has started its next activity.
 * It then writes one row straight into AppDatabase's appointments table. Each test signs out in
 * one way, through MoreViewModel.signOut or through an authorised call whose refresh token the
 * server refuses. Both check the same three results: the status is UNAUTHORIZED, no token is
 * stored, and the appointments table is empty. Waits poll the main looper in real time against a
 * 15-second deadline and then assert, so a timeout shows as a failed assertion rather than a hang.
 */
package com.galrelor.brandedapp.feature.more

import android.os.Looper
import app.auth2.AuthorizationState
import com.galrelor.brandedapp.feature.splash.SplashActivity
import appointments.AppointmentApi
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import feature.more.MoreViewModel
import kotlinx.coroutines.runBlocking
import account.params.LoginParam
import login.interactor.GetLoginStatus
import login.interactor.SubmitLogin
import net.brimeza.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalBrandedAppApplication

/** Signing out, by the More tab's view model or when the server refuses the user's refresh token. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    private val server = LocalBrandedAppApplication.server
    private val koin = GlobalContext.get()
    private val email = "ava.lindqvist@example.com"

    @Test
    fun signOutClearsTheUserTokenAndTheUserData() {
        signIn()
        cacheAnAppointment()

        val viewModel = koin.get<MoreViewModel>()
        // signOut returns a Job whose work can depend on main-looper tasks, so the loop idles the
        // looper until the Job completes or the deadline passes.
        val job = viewModel.signOut()
        val deadline = System.currentTimeMillis() + 15_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Checked after the loop because the loop also ends when the deadline passes.
        assertTrue(job.isCompleted)
        assertEquals(AuthorizationState.UNAUTHORIZED, koin.get<GetLoginStatus>().execute())
        assertNull(koin.get<AuthTokenStore>().getToken())
        assertEquals(0, cachedAppointments())
    }

    @Test
    fun refusedRefreshTokenDropsTheUserTokenAndSignsOut() {
        signIn()
        val issued = server.state.tokens.last { it.grantType == "password" }
        // With the refresh token revoked and the issued record removed, the next authorised call
        // is expected to try the refresh grant, as asserted below, and to be refused.
        server.state.revokeRefreshToken(issued.refreshToken!!)
        server.state.tokens.remove(issued)
        cacheAnAppointment()

        val appointmentId = server.state.appointments.first { it.customerId == server.state.customerByEmail(email)!!.id }.id
        // runCatching swallows the call's failure; only its side effects on the token, login
        // status and cache are asserted.
        runCatching { koin.get<AppointmentApi>().getCancellationInfo(appointmentId.toString()).blockingGet() }

        // The last token request must be the refresh attempt, which shows the call above triggered
        // it.
        val refresh = server.state.requests("oauth/token").last()
        assertTrue(refresh.body, "grant_type=refresh_token" in refresh.body)
        assertNull(koin.get<AuthTokenStore>().getToken())
        assertEquals(AuthorizationState.UNAUTHORIZED, koin.get<GetLoginStatus>().execute())
        assertEquals(0, cachedAppointments())
    }

    /** The appointment lists don't load yet (their JSON adapters are missing): cache a row as they would. */
    private fun cacheAnAppointment() {
        // The values are bound in the order the columns are listed, so the two lists must stay in
        // step.
        koin.get<AppDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO appointments (appointment_id, total_price, total_currency_code, start_date_time, end_date_time, status, location_id, confirmable, timestamp) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(9001L, "120.00", "USD", "2030-01-01T10:00:00", "2030-01-01T11:00:00", 0, 1101L, 0, System.currentTimeMillis())
        )
        // Confirms the row was written, so the later zero counts show sign-out removed it rather
        // than it never being there.
        assertEquals(1, cachedAppointments())
    }

    /** The launcher loads the locations and keeps the first one, whose tenant the sign-in names. */
    private fun signIn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 15_000
        // Waits until the splash screen starts its next activity; SubmitLogin runs only after
        // that.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(shadowOf(splash).peekNextStartedActivity())
        runBlocking { koin.get<SubmitLogin>().invoke(LoginParam(email, "Spa-Day-2024")) }
        assertEquals(AuthorizationState.AUTHORIZED, koin.get<GetLoginStatus>().execute())
        assertNotNull(koin.get<AuthTokenStore>().getToken())
    }

    /**
     * COUNT(*) always returns exactly one row, so moveToFirst then getInt(0) reads the count, and
     * use closes the cursor.
     */
    private fun cachedAppointments(): Int =
        koin.get<AppDatabase>().openHelper.readableDatabase.query("SELECT COUNT(*) FROM appointments").use {
            it.moveToFirst()
            it.getInt(0)
        }
}
