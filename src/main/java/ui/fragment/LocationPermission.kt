/*
 * Fragment helpers that check for and request coarse location permission, and can let the caller
 * show a rationale first.
 */
package ui.fragment

import android.Manifest
import androidx.fragment.app.Fragment
import app.ui.hasCoarseLocationPermission

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun Fragment.hasCoarseLocationPermission(): Boolean = requireContext().hasCoarseLocationPermission()

fun Fragment.requestCoarseLocationPermission(requestCode: Int) {
    requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), requestCode)
}

fun Fragment.requestCoarseLocationPermissionWithRationale(
    requestCode: Int,
    onShowRationale: () -> Unit
) {
    // When Android reports that a rationale should be shown, only the callback runs and no request
    // is made. The callback must then call requestCoarseLocationPermission itself.
    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
        onShowRationale()
    } else {
        requestCoarseLocationPermission(requestCode)
    }
}
