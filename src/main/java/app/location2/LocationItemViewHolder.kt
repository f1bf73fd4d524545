/*
 * Binds one selectable location row on top of the base holder's name and address fields. It shows
 * a formatted distance only when one is known, enlarges the select button to a minimum hit size,
 * and toggles a selected marker. bindSelected is the entry point the adapters call; it runs bind
 * first and then applies the marker state.
 */
package app.location2

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.view.extendTouchableAreaAtLeast
import app.view.setDebouncedClickListener
import app.view2.LocationView
import com.galrelor.branded.suekolves1.R

class LocationItemViewHolder(view: View) : LocationViewHolder(view) {
    private val distanceView = view.findViewById<TextView>(R.id.locationDistance)
    private val selectButton = view.findViewById<Button>(R.id.selectButton)
    private val selectedMarkerView = view.findViewById<View>(R.id.selectedMarker)

    override fun bind(item: LocationView, locationListener: LocationSelectionListener) {
        super.bind(item, locationListener)

        // A null distance hides the label and clears its text, so a recycled row never shows the
        // previous item's distance.
        item.distance?.let {
            distanceView.visibility = View.VISIBLE
            distanceView.text = itemView.context.getString(R.string.miles_label, it)
        } ?: run {
            distanceView.visibility = View.GONE
            distanceView.text = ""
        }

        selectButton.visibility = View.VISIBLE

        // The dimension is read in pixels and truncated to an int before it is used to extend the
        // button's touch area.
        val minTouchableSize = itemView.resources.getDimension(R.dimen.button_minimum_hit_size).toInt()
        selectButton.extendTouchableAreaAtLeast(minTouchableSize)

        // The lambda captures the item passed to this bind call, so the button reports the item
        // that was bound most recently.
        selectButton.setDebouncedClickListener {
            locationListener.onLocationSelected(item)
        }
    }

    fun bindSelected(
        item: LocationView,
        locationListener: LocationSelectionListener,
        selected: Boolean
    ) {
        bind(item, locationListener)

        selectedMarkerView.visibility = if (selected) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
