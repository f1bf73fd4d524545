package com.galrelor.brandedapp.feature.login

import com.galrelor.brandedapp.resetTapDebounce
import com.galrelor.brandedapp.waitFor
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.ftu.FtuActivity
import com.galrelor.brandedapp.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** What a user does on the authentication screens, shared by the create-account and reset-password tests. */
internal object AuthScreens {

    /** Starts ready for clicks, as a new process would (see SignInTest). */
    fun clicksReady() {
        resetTapDebounce()
    }

    /** The authentication screen that openFromFirstTimeScreen opened last, to recreate it as a rotation does. */
    lateinit var authentication: ActivityController<AuthenticationActivity>

    /**
     * The launcher loads the locations and opens the first-time screen; the button with [button]
     * there opens the authentication screen, which is returned once [ready] is on it.
     */
    fun openFromFirstTimeScreen(button: Int, ready: Int): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val ftuIntent = waitFor(splash) { shadowOf(it).nextStartedActivity }!!
        assertEquals(FtuActivity::class.java.name, ftuIntent.component!!.className)
        val ftu = Robolectric.buildActivity(FtuActivity::class.java, ftuIntent).setup().get()
        click(ftu, button)
        val started = shadowOf(ftu).peekNextStartedActivityForResult()
        assertEquals(AuthenticationActivity::class.java.name, started.intent.component!!.className)
        authentication = Robolectric.buildActivity(AuthenticationActivity::class.java, started.intent).setup()
        val auth = authentication.get()
        waitFor(auth) { it.findViewById<View>(ready) }!!
        return auth
    }

    fun openCreateAccount(): Activity = openFromFirstTimeScreen(R.id.createAccount, R.id.lastName)

    fun openLogin(): Activity = openFromFirstTimeScreen(R.id.signIn, R.id.username)

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id)!!.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks are debounced for a second across the app, so the clock moves on past it first. */
    fun click(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
