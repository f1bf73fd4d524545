/*
 * Callback for a chosen location; by default the position-aware variant ignores the position.
 */
package app.location2

import app.view2.LocationView

interface LocationSelectionListener {
    fun onLocationSelected(location: LocationView)

    fun onLocationSelectedAt(location: LocationView, position: Int) {
        onLocationSelected(location)
    }
}
