/*
 * Drives sign-in through real activities under Robolectric. The splash screen opens the first-time
 * screen, whose Sign in button starts AuthenticationActivity for a result, and the tests type into
 * that screen's fields and click. Each test then checks the UI against the server's recorded
 * state: issued tokens, logged requests and failed-attempt counts. openLoginFromFirstTimeScreen,
 * type and click are the shared steps, and the debounce reset in @Before must run before any
 * click. The two failing tests change the server's attempt record for the email and remove it in
 * finally, so later tests start from a clean count.
 */
package com.galrelor.brandedapp.feature.login

import com.galrelor.brandedapp.resetTapDebounce
import com.galrelor.brandedapp.waitFor
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.view.DebouncedClickListener
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.ftu.FtuActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.splash.SplashActivity
import net.brimeza.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalBrandedAppApplication
import standin.LoginAttempts
import java.net.URLDecoder
import java.time.Duration

/** From the first-time screen's Sign in to a user token, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The server and its state live for the whole JVM run, so a test compares against counts taken
     * before it acts rather than expecting empty state.
     */
    private val server = LocalBrandedAppApplication.server
    private val email = "ava.lindqvist@example.com"

    /**
     * Each test is a new process for the app, but the JVM keeps DebouncedClickListener's static
     * ready flag, whose reset was still pending on the previous test's looper: start it ready, as
     * a new process would.
     */
    @Before
    fun clicksReady() {
        resetTapDebounce()
    }

    @Test
    fun signInFromFirstTimeScreenStoresUserTokenAndOpensTheApp() {
        // Tokens issued by earlier tests are dropped below by this count, so only this sign-in's
        // tokens are examined.
        val seenTokens = server.state.tokens.size
        val (ftu, login) = openLoginFromFirstTimeScreen()

        type(login, R.id.username, email)
        type(login, R.id.password, "Spa-Day-2024")
        click(login, R.id.signIn)

        // Success shows as the login screen finishing itself; the result code is read from its
        // shadow next.
        assertNotNull(waitFor(login) { it.takeIf { a -> a.isFinishing } })
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // single fails on zero or on more than one password-grant token since the start, for
        // example a second token from a sign-in submitted twice.
        val issued = server.state.tokens.drop(seenTokens).single { it.grantType == "password" }
        assertEquals(server.state.customerByEmail(email)!!.id, issued.customerId)
        // The body is form-encoded, so it is URL-decoded and split on '&'; the acr_values pair
        // must read "tenant:" followed by at least one non-space character, as in
        // "acr_values=tenant:abc".
        val request = server.state.requests("oauth/token").last { "grant_type=password" in it.body }
        val tenant = URLDecoder.decode(request.body, "UTF-8").split('&').single { it.startsWith("acr_values=") }
        assertTrue(tenant, tenant.matches(Regex("acr_values=tenant:\\S+")))
        // The token the app stored through Koin must be the access token the server issued, not
        // just any token.
        assertEquals(issued.accessToken, GlobalContext.get().get<AuthTokenStore>().getToken()!!.accessToken)

        // The first-time screen moves on to the app shell in a new task.
        val auth = shadowOf(ftu).nextStartedActivityForResult
        // Robolectric does not pass the result from one activity to the other, so the login result
        // is handed back to the first-time screen here; whatever that screen does next shows up as
        // its next started activity.
        shadowOf(ftu).receiveResult(auth.intent, Activity.RESULT_OK, null)
        val shell = shadowOf(ftu).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, shell.component!!.className)
        // Masking the flags with both values checks that each one is set while ignoring any other
        // flags on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, shell.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun wrongPasswordShowsTheAttemptsLeft() {
        // The expected count in the message is the brand limit minus failures already recorded
        // minus this test's one; for example, a limit of 5 with none recorded gives 4.
        val remaining = server.seed.brand.maxLoginAttempts - server.state.failedAttempts(email) - 1
        val (_, login) = openLoginFromFirstTimeScreen()

        type(login, R.id.username, email)
        type(login, R.id.password, "not-my-password")
        click(login, R.id.signIn)

        // The error view is present from the start, so the wait is for it to become visible, not
        // for it to exist.
        val error = waitFor(login) { it.findViewById<TextView>(R.id.loginError)!!.takeIf { v -> v.visibility == View.VISIBLE } }
        assertEquals("The e-mail or password is incorrect. $remaining attempts left.", error!!.text.toString())
        assertFalse(login.isFinishing)
        try {
            assertNull(GlobalContext.get().get<AuthTokenStore>().getToken())
        } finally {
            // Clearing the record in finally restores the full limit even if an assertion above
            // fails.
            server.state.loginAttempts.remove(email)
        }
    }

    @Test
    fun lastWrongPasswordLocksTheAccountOutEvenForTheRightOne() {
        // Starting one short of the limit makes this test's single wrong password the one that
        // reaches it.
        server.state.loginAttempts[email] = LoginAttempts(failed = server.seed.brand.maxLoginAttempts - 1)
        val (_, login) = openLoginFromFirstTimeScreen()
        // Integer division: 900 seconds gives 15, and any remainder under a minute is dropped.
        val minutes = server.seed.brand.lockoutSeconds / 60
        try {
            type(login, R.id.username, email)
            type(login, R.id.password, "not-my-password")
            click(login, R.id.signIn)
            val locked = waitFor(login) { it.findViewById<TextView>(R.id.loginError)!!.takeIf { v -> "minutes" in v.text } }
            assertEquals("Too many failed sign-ins. Try again in $minutes minutes.", locked!!.text.toString())

            // Both lockout messages contain "minutes", so the text is cleared first; otherwise the
            // second wait would succeed on the old message.
            login.findViewById<TextView>(R.id.loginError)!!.text = ""
            type(login, R.id.password, "Spa-Day-2024")
            click(login, R.id.signIn)
            // The right password still gets the lockout message while the lockout lasts, and no
            // token is stored.
            val again = waitFor(login) { it.findViewById<TextView>(R.id.loginError)!!.takeIf { v -> "minutes" in v.text } }
            assertNotNull(again)
            assertFalse(login.isFinishing)
            assertNull(GlobalContext.get().get<AuthTokenStore>().getToken())
        } finally {
            server.state.loginAttempts.remove(email)
        }
    }

    /** The launcher loads the locations and opens the first-time screen; its Sign in opens the login screen. */
    private fun openLoginFromFirstTimeScreen(): Pair<Activity, Activity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val ftuIntent = waitFor(splash) { shadowOf(it).nextStartedActivity }!!
        assertEquals(FtuActivity::class.java.name, ftuIntent.component!!.className)
        val ftu = Robolectric.buildActivity(FtuActivity::class.java, ftuIntent).setup().get()
        click(ftu, R.id.signIn)
        // peek leaves the intent queued, so the first test's later nextStartedActivityForResult on
        // ftu still finds it.
        val started = shadowOf(ftu).peekNextStartedActivityForResult()
        assertEquals(FtuActivity.AUTHENTICATION_REQUEST, started.requestCode)
        assertEquals(AuthenticationActivity::class.java.name, started.intent.component!!.className)
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java, started.intent).setup().get()
        // The login screen's fields may come after setup, so typing waits until the username field
        // exists.
        assertNotNull(waitFor(login) { it.findViewById<View>(R.id.username) })
        return ftu to login
    }

    private fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id)!!.setText(text)
        // Runs any main-looper tasks the new text posted before the next step reads the field.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks are debounced for a second across the app, so the clock moves on past it first. */
    private fun click(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(id)!!.performClick()
        // Runs the work the click posted, so callers can start waiting on its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
