package com.galrelor.brandedapp.feature.location

import com.galrelor.brandedapp.waitFor
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.location2.AllLocationsFragment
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
import org.robolectric.Shadows.shadowOf

/** J10: the All tab lists the stand-in server's locations and Select stores the chosen one. */
@RunWith(RobolectricTestRunner::class)
class ChooseLocationTest {

    @Test
    fun allTabListsLocationsAndSelectStoresTheChoice() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor(splash) { shadowOf(it).nextStartedActivity }

        val intent = ChooseLocationActivity.createIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(ChooseLocationActivity::class.java, intent).setup().get()

        // No location under Robolectric: the permission asked for is refused, so the list has no distances.
        val request = waitFor(activity) { shadowOf(it).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), request!!.requestedPermissions.toList())
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )

        val names = waitFor(activity) { a ->
            allList(a as ChooseLocationActivity)?.let { rowNames(it) }?.takeIf { it.size >= 3 }
        }
        assertNotNull(names)
        assertTrue(names!!.containsAll(listOf(
            "Galrelor Spa Downtown", "Galrelor Spa Pearl District", "Galrelor Salon Lake Oswego"
        )))

        val list = allList(activity)!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.locationName)?.text == "Galrelor Spa Pearl District" }
        row.findViewById<Button>(R.id.selectButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val selection = KoinJavaComponent.get<LocationDetails>(LocationDetails::class.java)
        assertEquals(1102L, selection.locationId)
        assertTrue(activity.isFinishing)
    }

    private fun allList(activity: ChooseLocationActivity): RecyclerView? =
        activity.supportFragmentManager.fragments.filterIsInstance<AllLocationsFragment>()
            .firstOrNull()?.view as RecyclerView?

    private fun rowNames(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.locationName)?.text?.toString()
        }
}
