/*
 * Shows the selected location's details, driven by the selectedLocation observer. When a new
 * selected id passes showLocationChoice, the observer remembers it in shownLocationId, writes its
 * name into the selector and calls loadLocationDetails. The view model's locationResult then fills
 * the text and action rows, and detailsResult places the map marker. The MapView is created in
 * onViewCreated with any saved state and needs each lifecycle call forwarded here. onDestroyView
 * releases it and clears the shown id, so a new view loads the details again.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.functional.Result
import app.intent.VisibleIntent
import app.location.model.GeolocationEntity
import app.location.model2.LocationDetails
import app.location2.LocationNavigationActions
import app.location2.LocationSelectionViewModel2
import app.location2.LocationSelectorInflater
import app.location2.MarkerAnimator
import app.location2.showLocationChoice
import app.ui.startActivityOrFallback
import app.view.setDebouncedClickListener
import app.glide.toBitmap
import app.locations.toBusinessDetails
import bb.AddressFormatter
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.staff.StaffListActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.galrelor.brandedapp.feature.social.SocialMediaActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Locations tab: the selected location's name, address, map, phone, e-mail, website and
 * directions, its staff when the location lets customers choose one, its social accounts, a link to
 * its business hours and, where the brand has several locations, a way to change location. The map
 * shows only where Play services run.
 */
class LocationDetailFragment : Fragment(R.layout.fragment_location_detail) {

    /**
     * A Koin view model. Its LiveData are observed with the view lifecycle owner, so the observers
     * are removed when the view is destroyed.
     */
    val viewModel by viewModel<LocationSelectionViewModel2>()

    /**
     * Non-null only between onViewCreated and onDestroyView. Every forwarding call uses ?. so a
     * lifecycle call outside that window does nothing.
     */
    private var mapView: MapView? = null

    /**
     * The id whose details were last requested. A re-delivered selection with the same id does not
     * load the details a second time.
     */
    private var shownLocationId: Long? = null

    /**
     * Looks the id up in the current view on every call. It returns null when there is no view or
     * no match.
     */
    fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.find<View>(R.id.hoursLink).setDebouncedClickListener {
            findNavController().navigate(LocationNavigationActions.toBusinessHours())
        }
        // Runs before any observer is attached, so the selector exists by the time a selection
        // writes its name into it.
        showLocationSelector(view.find(R.id.locationSelectorContainer), view.find(R.id.locationChangeLabel))
        // Receives the map state that onSaveInstanceState stored under MAP_STATE. On a first start
        // the bundle is null.
        mapView = view.find<MapView>(R.id.locationMap).also { it.onCreate(savedInstanceState?.getBundle(MAP_STATE)) }

        // Only successes are drawn. A failure leaves whatever was shown before.
        viewModel.locationResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) showLocation(result.value)
        }
        viewModel.showLocationPrompt.observe(viewLifecycleOwner) { showLocationChosenTip(it) }
        viewModel.showChangeSession.observe(viewLifecycleOwner) { showLocationChangedTip(it) }
        // A success with a null position leaves the map as it was, the same as a failure.
        viewModel.detailsResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) result.value?.let(::showOnMap)
        }
        // The stored selection comes first, then each change of location: each loads its details.
        // Until a location is chosen the tab offers the choice in place of its content.
        viewModel.selectedLocation.observe(viewLifecycleOwner) { selection ->
            if (selection != null && showLocationChoice(view.find(R.id.chooseLocationContainer), view.find(R.id.locationContent), selection.selectedLocationId)
                && selection.selectedLocationId != shownLocationId) {
                // Set before the load, so a repeated emission of this id in the meantime is
                // ignored.
                shownLocationId = selection.selectedLocationId
                (findViewCached(R.id.locationSelectorContainer) as ViewGroup?)?.findViewById<TextView>(R.id.locationName)
                    ?.text = selection.selectedLocationName
                viewModel.loadLocationDetails()
            }
        }
    }

    /** Only a brand with more than one location lets the user change location. */
    private fun showLocationSelector(container: ViewGroup, label: View) {
        // isFixedLocation alone decides. The label always follows the container, and nothing is
        // inflated into a hidden container.
        container.isVisible = !viewModel.isFixedLocation()
        label.isVisible = container.isVisible
        if (!container.isVisible) return
        // On the page, not on the bar: the theme's primary colour reads on the page's background.
        val selector = LocationSelectorInflater.inflate(layoutInflater, container, R.attr.colorPrimary)
        container.addView(selector)
        selector.setOnClickListener {
            findNavController().navigate(LocationNavigationActions.toLocationList())
        }
    }

    private fun showLocation(details: LocationDetails) {
        val view = view ?: return
        val location = details.location
        // Checked on every draw, so Play services that become available later take effect on the
        // next details load. The result is passed on to toBusinessDetails.
        val playServicesAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        val contact = location.toBusinessDetails(requireContext(), playServicesAvailable)
        view.find<TextView>(R.id.locationName).text = location.businessName
        view.find<TextView>(R.id.locationAddress).text = AddressFormatter.format(location.address)
        view.find<TextView>(R.id.locationPhone).let { phone ->
            phone.text = location.phone
            // A blank or whitespace-only number hides the row. The click opens the dialer with the
            // raw number filled in instead of placing the call, and startActivityOrFallback gets
            // an empty fallback block.
            phone.isVisible = location.phone.isNotBlank()
            phone.setOnClickListener {
                requireContext().startActivityOrFallback(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + location.phone))) {}
            }
        }
        // The text comes from the location, while visibility and the click come from the action
        // built by toBusinessDetails.
        view.find<TextView>(R.id.locationEmail).bindAction(contact.emailAction, location.email)
        view.find<TextView>(R.id.locationWebsite).bindAction(contact.websiteAction, location.website)
        view.find<TextView>(R.id.directionsLink).let { directions ->
            directions.isVisible = contact.googleMapsAction.isVisible
            directions.setOnClickListener(NextActionClickHandler(contact, this))
        }
        // The staff row shows only when the details allow choosing staff. The social row below
        // follows the same pattern with hasSocialMediaAccounts.
        view.find<TextView>(R.id.staffLink).bindAction(
            VisibleIntent(details.selectStaff, Intent(requireContext(), StaffListActivity::class.java))
        )
        view.find<TextView>(R.id.socialLink).bindAction(
            VisibleIntent(details.hasSocialMediaAccounts, Intent(requireContext(), SocialMediaActivity::class.java))
        )
    }

    /** Shown only where the action can be taken; a click starts its intent. */
    private fun TextView.bindAction(action: VisibleIntent, label: String? = null) {
        // A null label keeps the text already in the view, as for the staff and social rows.
        label?.let { text = it }
        isVisible = action.isVisible
        // The listener is replaced on every bind, so each draw binds the current intent.
        setOnClickListener(IntentClickHandler(action.intent, this@LocationDetailFragment))
    }

    /** The map calls back only once Play services have loaded it. */
    private fun showOnMap(position: GeolocationEntity) {
        mapView?.getMapAsync { map ->
            val latLng = LatLng(position.latitude, position.longitude)
            // Without the marker drawable nothing is drawn, and the camera does not move either.
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_marker_small) ?: return@getMapAsync
            // Clears the previous marker, so each details load leaves exactly one marker.
            map.clear()
            // Jumps without animation to zoom level MAP_ZOOM (15), centred on the point.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAP_ZOOM))
            // addMarker can return null; then no animation runs.
            map.addMarker(MarkerOptions().position(latLng).icon(icon.toBitmap()))
                ?.let { MarkerAnimator(it).grow(icon) }
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // Pause and stop reach the map before the fragment's own super calls, while start and
        // resume reach it after super.
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved into a nested bundle so the map's keys stay apart from the fragment's own. Skipped
        // when there is no map view.
        mapView?.let { map -> outState.putBundle(MAP_STATE, Bundle().also(map::onSaveInstanceState)) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        // Released with the view. Resetting shownLocationId makes the next view load its details,
        // even for the same selection.
        mapView = null
        shownLocationId = null
        super.onDestroyView()
    }

    private fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)

    companion object {
        private const val MAP_STATE = "LocationDetailFragment.MAP_STATE"
        private const val MAP_ZOOM = 15f
    }
}
