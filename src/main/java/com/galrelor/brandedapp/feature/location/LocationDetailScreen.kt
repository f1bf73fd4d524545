package com.galrelor.brandedapp.feature.location

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.functional.Result
import app.location.model2.LocationDetails
import app.location2.LocationSelectionViewModel2
import bb.AddressFormatter
import com.galrelor.branded.suekolves1.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Locations tab: the selected location's name, address and phone, with a call action and a
 * link to its business hours. The map is left out: its Play services view does not run here.
 */
class LocationDetailFragment : Fragment(R.layout.fragment_location_detail) {

    val viewModel by viewModel<LocationSelectionViewModel2>()

    fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.find<View>(R.id.hoursLink).setOnClickListener {
            findNavController().navigate(R.id.action_locationDetailFragment_to_businessHoursFragment)
        }
        viewModel.locationResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) showLocation(result.value)
        }
        viewModel.showLocationPrompt.observe(viewLifecycleOwner) { showLocationChosenTip(it) }
        viewModel.showChangeSession.observe(viewLifecycleOwner) { showLocationChangedTip(it) }
        viewModel.loadLocationDetails()
    }

    private fun showLocation(details: LocationDetails) {
        val view = view ?: return
        val location = details.location
        view.find<TextView>(R.id.locationName).text = location.businessName
        view.find<TextView>(R.id.locationAddress).text = AddressFormatter.format(location.address)
        view.find<TextView>(R.id.locationPhone).let { phone ->
            phone.text = location.phone
            phone.isVisible = location.phone.isNotBlank()
            phone.setOnClickListener {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + location.phone)))
            }
        }
    }

    private fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)
}
