package com.galrelor.brandedapp

import account.params.LoginParam
import app.location.MutableLocationDetails
import app.locations2.LoadLocationsAndSelect
import app.view.DebouncedClickListener
import app.auth2.AuthorizationState
import com.galrelor.brandedapp.feature.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import login.interactor.GetLoginStatus
import login.interactor.SubmitLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the launcher (which loads the brand's locations and keeps the first), then signs the
 * customer in through the app's own sign-in use case.
 */
fun signIn(email: String = "ava.lindqvist@example.com", password: String = "Spa-Day-2024") {
    startLauncher()
    val koin = GlobalContext.get()
    runBlocking { koin.get<SubmitLogin>().invoke(LoginParam(email, password)) }
    assertEquals(AuthorizationState.AUTHORIZED, koin.get<GetLoginStatus>().execute())
}

/** Runs the launcher until it opens its next screen, with a location selected. */
fun startLauncher() {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    assertNotNull(waitFor { shadowOf(splash).peekNextStartedActivity() })
}

/** As the launcher does: loads the brand's locations and selects the first. */
fun selectFirstLocation() = GlobalContext.get().let { koin ->
    koin.get<LoadLocationsAndSelect>().execute(Unit).blockingFirst().first().also { first ->
        koin.get<MutableLocationDetails>().apply {
            updateDetails(first.id, first.accountName, first.businessName, first.phone)
            save()
        }
    }
}

/**
 * Taps are debounced process-wide and the one-second reset of a tap at the end of an earlier test
 * is dropped with that test's looper: start ready, as a new process would.
 */
fun resetTapDebounce() {
    DebouncedClickListener::class.java.getDeclaredField("isReady").apply { isAccessible = true }.setBoolean(null, true)
}
