/*
 * Base holder for a location row. It writes the name, street address and city/state/postal line,
 * and it reports row taps together with the row's position.
 */
package app.location2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.setDebouncedClickListener
import app.view2.LocationView
import com.galrelor.branded.suekolves1.R

open class LocationViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val locationNameView: TextView = view.findViewById(R.id.locationName)
    private val locationAddressView: TextView = view.findViewById(R.id.locationAddress)
    private val locationCityStateView: TextView = view.findViewById(R.id.locationCityStatePostalCode)

    /**
     * Set on each bind; reading it before the first bind throws.
     */
    lateinit var item: LocationView

    open fun bind(
        item: LocationView,
        locationListener: LocationSelectionListener
    ) {
        this.item = item

        locationNameView.text = item.title
        locationAddressView.text = item.address
        locationCityStateView.text = item.cityStatePostalCode

        itemView.setDebouncedClickListener {
            // adapterPosition is read at click time, so it reflects moves made after binding. It
            // can be NO_POSITION while the row is being removed.
            locationListener.onLocationSelectedAt(item, adapterPosition)
        }
    }
}
