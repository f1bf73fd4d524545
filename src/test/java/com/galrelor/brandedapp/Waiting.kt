package com.galrelor.brandedapp

import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [probe] answers, for at most 15 seconds: the app's network and
 * database work runs on real threads and posts back to the main thread.
 */
fun <T> waitFor(probe: () -> T?): T? {
    val deadline = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        probe()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

fun <T> waitFor(activity: Activity, probe: (Activity) -> T?): T? = waitFor { probe(activity) }
