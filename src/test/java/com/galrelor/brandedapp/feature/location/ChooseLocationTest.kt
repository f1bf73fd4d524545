/*
 * Robolectric tests of ChooseLocationActivity after the splash has run. The first test refuses the
 * location permission and checks the All tab's sections and name order. It then selects the second
 * row and checks that LocationDetails changed, that the passed next intent started and that the
 * activity finished. Reopened, the activity shows the Viewed tab with that location, and a swipe
 * removes it. The second test grants the permission with a simulated position and asks for
 * gift-card sellers, which come nearest first with their distances. The helpers read rows from the
 * laid-out children of each fragment's RecyclerView.
 */
package com.galrelor.brandedapp.feature.location

import com.galrelor.brandedapp.waitFor
import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.location2.AllLocationsFragment
import app.location2.ViewedLocationsFragment
import com.google.android.material.tabs.TabLayout
import standin.LocalBrandedAppApplication
import standin.long
import standin.str
import app.location.LocationDetails
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Choosing a location from the All tab, the Viewed tab, distance sorting and the purchase filters. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h720dp") // the list shows its header and all three locations at once
class ChooseLocationTest {

    @Test
    fun choosingTheSecondLocationSelectsItCarriesOnAndListsItUnderViewed() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor(splash) { shadowOf(it).nextStartedActivity }
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The location id before choosing, so the later equality check shows a change.
        val before = KoinJavaComponent.get<LocationDetails>(LocationDetails::class.java).locationId

        // The chooser starts this intent when a location is picked.
        val next = Intent("com.galrelor.brandedapp.test.NEXT_ACTION")
        val activity = Robolectric.buildActivity(
            ChooseLocationActivity::class.java, ChooseLocationActivity.createIntent(context, next)
        ).setup().get()

        // No location under Robolectric: the permission asked for is refused, so the list has no distances.
        val request = waitFor(activity) { shadowOf(it).lastRequestedPermission }
        // Only coarse location is asked for; denying it leaves the rows without distances.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), request!!.requestedPermissions.toList())
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )

        // In sections by state, each sorted by name.
        val names = waitFor { allList(activity)?.let { rowNames(it) }?.takeIf { it.size >= 3 } }
        assertEquals(listOf("Galrelor Salon Lake Oswego", "Galrelor Spa Downtown", "Galrelor Spa Pearl District"), names)
        // The first section has its header too.
        assertEquals("Oregon", allList(activity)!!.getChildAt(0).findViewById<TextView>(R.id.subHeaderTitle)?.text?.toString())
        val second = seeded(names!![1])
        // The chosen location must differ from the current one, or the selection check would pass
        // with no change.
        assertTrue(second != before)

        // Nothing viewed yet: the Viewed tab is empty.
        assertEquals(0, viewedList(activity)?.adapter?.itemCount ?: 0)

        row(allList(activity)!!, names[1]).findViewById<Button>(R.id.selectButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(second, KoinJavaComponent.get<LocationDetails>(LocationDetails::class.java).locationId)
        // The started activity's action matches the intent passed in at creation.
        assertEquals(next.action, shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.isFinishing)

        // Opened again, it turns to the Viewed tab, which lists only the chosen location.
        val again = Robolectric.buildActivity(
            ChooseLocationActivity::class.java, ChooseLocationActivity.createIntent(context)
        ).setup().get()
        val tabs = waitFor { again.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.tabCount == 2 } }
        // Position 1 is the Viewed tab, which the activity turns to when something has been
        // viewed.
        waitFor { tabs!!.selectedTabPosition.takeIf { it == 1 } }
        assertEquals(1, tabs!!.selectedTabPosition)
        val viewed = waitFor { viewedList(again)?.takeIf { rowNames(it).isNotEmpty() } }
        assertEquals(listOf(names[1]), rowNames(viewed!!))

        // Swiping it away removes it from Viewed.
        swipe(viewed, row(viewed, names[1]))
        // The wait ends once the Viewed adapter holds no items.
        assertNotNull(waitFor { viewedList(again)?.adapter?.takeIf { it.itemCount == 0 } })
    }

    @Test
    fun allTabSortsByDistanceFromTheDeviceAndFiltersToGiftCardSellers() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor(splash) { shadowOf(it).nextStartedActivity }
        val context = ApplicationProvider.getApplicationContext<Application>()

        // The device stands by the Pearl District location; the permission is granted.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val position = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 45.5291; longitude = -122.6834; time = System.currentTimeMillis()
        }
        val locationManager = context.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(position)

        val intent = ChooseLocationActivity.createIntent(context, buyGiftCard = true)
        val activity = Robolectric.buildActivity(ChooseLocationActivity::class.java, intent).setup().get()

        // Lake Oswego sells no gift cards; the others come nearest first, with their distance.
        val names = waitFor { allList(activity)?.let { rowNames(it) }?.takeIf { it.size >= 2 } }
        assertEquals(listOf("Galrelor Spa Pearl District", "Galrelor Spa Downtown"), names)
        val distances = (0 until 2).map {
            allList(activity)!!.getChildAt(it).findViewById<TextView>(R.id.locationDistance)!!
        }
        assertTrue(distances.all { it.visibility == View.VISIBLE })
        // Pearl District is at the simulated position, so its label shows "0.0"; Downtown shows
        // "0.6".
        assertEquals(context.getString(R.string.miles_label, "0.0"), distances[0].text.toString())
        assertEquals(context.getString(R.string.miles_label, "0.6"), distances[1].text.toString())
    }

    private fun seeded(name: String): Long =
        LocalBrandedAppApplication.server.seed.locations.first { it.str("Name") == name }.long("LocationId")!!

    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.locationName)?.text == name }

    /** Drags the row to the left across the list, as a finger does. */
    private fun swipe(list: RecyclerView, row: View) {
        // The drag runs along the row's vertical middle, starting 10 px in from the list's right
        // edge.
        val y = row.top + row.height / 2f
        val x = list.width - 10f
        val down = SystemClock.uptimeMillis()
        fun event(action: Int, at: Float, time: Long) =
            MotionEvent.obtain(down, time, action, at, y, 0).also { list.dispatchTouchEvent(it) }
        event(MotionEvent.ACTION_DOWN, x, down)
        // Ten moves of a tenth of the width each, 10 ms apart: for a width of 1000, x goes 890,
        // 790, ..., -10.
        for (step in 1..10) event(MotionEvent.ACTION_MOVE, x - step * list.width / 10f, down + step * 10L)
        event(MotionEvent.ACTION_UP, 0f, down + 110L)
        // A second of idle time lets the swipe settle and the row be removed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /**
     * Each fragment's root view is its RecyclerView; the cast yields null until the fragment has a
     * view.
     */
    private fun viewedList(activity: ChooseLocationActivity): RecyclerView? =
        activity.supportFragmentManager.fragments.filterIsInstance<ViewedLocationsFragment>()
            .firstOrNull()?.view as RecyclerView?

    private fun allList(activity: ChooseLocationActivity): RecyclerView? =
        activity.supportFragmentManager.fragments.filterIsInstance<AllLocationsFragment>()
            .firstOrNull()?.view as RecyclerView?

    private fun rowNames(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.locationName)?.text?.toString()
        }
}
