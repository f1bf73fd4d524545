package com.galrelor.brandedapp

import account.params.LoginParam
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.location2.AllLocationsFragment
import app.location.MutableLocationDetails
import app.locations2.LoadLocationsAndSelect
import app.view.DebouncedClickListener
import app.auth2.AuthorizationState
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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

/** Opens the app's shell on its bottom-bar tab [itemId]. */
fun openTab(itemId: Int): NavigationActivity =
    Robolectric.buildActivity(NavigationActivity::class.java).setup().get().also {
        shadowOf(Looper.getMainLooper()).idle()
        it.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = itemId
    }

/**
 * In the location chooser that [intent] opens, as a user does: refuses the device position it asks
 * for, then taps Select on the All tab's row named [name]. Answers the chooser.
 */
fun chooseLocation(intent: Intent, name: String): ChooseLocationActivity {
    val chooser = Robolectric.buildActivity(ChooseLocationActivity::class.java, intent).setup().get()
    val request = waitFor(chooser) { shadowOf(it).lastRequestedPermission }!!
    chooser.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    val select = waitFor {
        (chooser.supportFragmentManager.fragments.filterIsInstance<AllLocationsFragment>().firstOrNull()?.view as RecyclerView?)
            ?.children?.firstOrNull { it.findViewById<TextView>(R.id.locationName)?.text == name }
            ?.findViewById<View>(R.id.selectButton)
    }
    select!!.performClick()
    return chooser
}
