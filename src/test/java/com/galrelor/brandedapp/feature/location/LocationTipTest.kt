package com.galrelor.brandedapp.feature.location

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.location.MutableLocationDetails
import app.locations2.LoadLocationsAndSelect
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController

/** The Locations tab's "location chosen" tip shows on first use and, once dismissed, not again. */
@RunWith(RobolectricTestRunner::class)
class LocationTipTest {
    private val tag = "locationChosenTooltip"

    @Test
    fun locationChosenTipShowsOnFirstUseOnly() {
        val (controller, selection) = openLocationsTabAtFirstUse()
        val tip = waitFor { advance(); controller.get().tip() }
        assertNotNull("the tip shows on the Locations tab", tip)
        assertEquals(controller.get().getString(R.string.tooltip_location_chosen), tip!!.text.toString())
        val anchor = controller.get().findViewById<View>(R.id.tooltip_anchor_text)!!
        assertTrue("the tip is below its anchor", tip.locationOnScreen()[1] >= anchor.locationOnScreen()[1] + anchor.height)

        // Tapping the tip closes it and stores it as seen.
        tip.performClick()
        assertEquals(true, waitFor { advance(); controller.get().tip()?.let { null } ?: true })
        assertTrue(selection.isOpen)

        // The screen again, as after a restart: the location shows, the tip does not.
        controller.recreate()
        val name = waitFor { advance(); controller.get().findViewById<TextView>(R.id.locationName)?.takeIf { it.text.isNotEmpty() } }
        assertEquals(selection.name, name!!.text.toString())
        repeat(20) { advance() }
        assertNull(controller.get().tip())
    }

    @Test
    fun aTouchBesideTheTipClosesItAndMarksItSeen() {
        val (controller, selection) = openLocationsTabAtFirstUse()
        val tip = waitFor { advance(); controller.get().tip() }!!
        repeat(20) { advance() }

        // A touch below the tip, on the screen it covers, closes it.
        val top = tip.locationOnScreen()
        controller.get().window.decorView.touch(top[0] + tip.width / 2f, top[1] + tip.height + 100f)
        assertEquals(true, waitFor { advance(); controller.get().tip()?.let { null } ?: true })
        assertTrue(selection.isOpen)
    }

    /** A location chosen, as the launcher does, with its tip not yet seen; then the Locations tab. */
    private fun openLocationsTabAtFirstUse(): Pair<ActivityController<NavigationActivity>, MutableLocationDetails> {
        val koin = GlobalContext.get()
        val first = koin.get<LoadLocationsAndSelect>().execute(Unit).blockingFirst().first()
        val selection = koin.get<MutableLocationDetails>()
        selection.updateDetails(first.id, first.accountName, first.businessName, first.phone)
        assertFalse(selection.isOpen)

        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.location_detail_nav
        return controller to selection
    }

    private fun View.touch(x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(now, now, action, x, y, 0).also { dispatchTouchEvent(it) }.recycle()
        }
    }

    /** Runs the main looper a tenth of a second on, for layout passes and the tip's animations. */
    private fun advance() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The tip, where the app shows it: over the activity's content. */
    private fun Activity.tip() = findViewById<View>(android.R.id.content)!!.findViewWithTag<TextView>(tag)

    private fun View.locationOnScreen() = IntArray(2).also(::getLocationOnScreen)
}
