/*
 * A Robolectric test of the Book tab's location tip. The first loaded location is set as the
 * selection, which starts with isOpen false, and the shell opens on the Book tab. The test polls
 * in 100 ms main-looper steps until a TextView with the tip's tag appears, taps it, and expects
 * the tip to be gone and isOpen to be true. After a recreate, once services have loaded and two
 * more seconds have passed, the tip must not be shown.
 */
package com.galrelor.brandedapp.feature.book

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.location.MutableLocationDetails
import app.locations2.LoadLocationsAndSelect
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Book tab's "location chosen" tip shows on first use and, once tapped, not again. */
@RunWith(RobolectricTestRunner::class)
class BookTipTest {
    private val tag = "bookLocationChosenTooltip"

    @Test
    fun locationChosenTipShowsOnTheBookTabUntilTapped() {
        val koin = GlobalContext.get()
        // blockingFirst waits for the first emitted list of locations; first() fails if that list
        // is empty.
        val first = koin.get<LoadLocationsAndSelect>().execute(Unit).blockingFirst().first()
        val selection = koin.get<MutableLocationDetails>()
        selection.updateDetails(first.id, first.accountName, first.businessName, first.phone)
        assertFalse(selection.isOpen)

        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.book_nav

        val tip = waitFor { advance(); controller.get().tip() }!!
        assertEquals(controller.get().getString(R.string.book_tooltip_location_chosen), tip.text.toString())
        tip.performClick()
        // A tip still present maps to null and keeps the wait going; an absent tip yields true.
        assertEquals(true, waitFor { advance(); controller.get().tip()?.let { null } ?: true })
        assertTrue(selection.isOpen)

        // The tab again, as after a restart: its services show, the tip does not.
        controller.recreate()
        waitFor { advance(); controller.get().findViewById<LinearLayout>(R.id.topServicesList)?.takeIf { it.childCount > 0 } }!!
        // Twenty 100 ms steps give two more seconds, so a tip that would show late has time to
        // appear before the null check.
        repeat(20) { advance() }
        assertNull(controller.get().tip())
    }

    private fun advance() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The tag is looked up across the whole content view.
     */
    private fun Activity.tip() = findViewById<View>(android.R.id.content)!!.findViewWithTag<TextView>(tag)
}
