/*
 * Lists locations for the user to choose one, then records the choice and moves on. onViewCreated
 * observes the view model's results and starts the fetch: with true when coarse location
 * permission is already held; otherwise through the permission request, whose answer reaches
 * onRequestPermissionsResult, or through the rationale callback, which fetches with false. Each
 * successful result replaces the adapter. A result with a user location gets a list sorted by
 * distance, and one without gets a sectioned list. Choosing a row stores it, starts the
 * next-action intent if one was given and finishes the activity.
 */
package app.location2

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.functional.Result
import app.location.model2.LocationsWithDistance
import app.view2.LocationView
import org.koin.core.parameter.parametersOf
import ui.fragment.hasCoarseLocationPermission
import ui.fragment.requestCoarseLocationPermissionWithRationale

/**
 * Lists every location: sorted by distance when the user location is known, otherwise in sections
 * by state.
 */
class AllLocationsFragment : Fragment(), LocationSelectionListener {

    /**
     * Read from the arguments on each access; null when no intent was passed.
     */
    private val nextActionIntent: Intent?
        get() = arguments?.getParcelable(ARG_NEXT_ACTION_INTENT)

    /**
     * The view model is built on first use with no thread synchronisation, so it is only touched
     * from the main thread; its parameters are the two purchase flags.
     */
    private val viewModel: LocationResultsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LocationViewModelLazy(this, null, FragmentProvider(this), null) {
            // The order matters: the buy-series flag comes first, then the buy-GC flag, and either
            // may be null.
            parametersOf(readFlag(ARG_BUY_SERIES), readFlag(ARG_BUY_GC))
        }
    ) as Lazy<LocationResultsViewModel>

    private lateinit var recyclerView: RecyclerView

    /**
     * The containsKey check makes an absent flag read as null instead of getBoolean's default of
     * false, which keeps the null written by locationArguments distinguishable.
     */
    private fun readFlag(key: String): Boolean? =
        arguments?.takeIf { it.containsKey(key) }?.getBoolean(key)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No layout is inflated; the RecyclerView itself is the fragment's view, kept so
        // showLocations can swap adapters.
        recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Result.Success is shown; any other result leaves the current list in place.
        viewModel.results.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) showLocations(result.value)
        }
        // The list is fetched once the permission is known, since only the first fetch counts.
        if (hasCoarseLocationPermission()) {
            viewModel.fetchLocations(true)
        } else {
            // The lambda shows the rationale dialog and fetches the list without the user
            // location.
            requestCoarseLocationPermissionWithRationale(REQUEST_LOCATION_PERMISSION) {
                LocationRationaleFragment().show(childFragmentManager, RATIONALE_TAG)
                viewModel.fetchLocations(false)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // A cancelled request delivers an empty grantResults, so firstOrNull gives null and
            // the fetch runs with false, just as for a denial.
            viewModel.fetchLocations(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        }
    }

    private fun showLocations(result: LocationsWithDistance) {
        val userLocation = result.userLocation
        if (userLocation != null) {
            // Each result gets a new adapter rather than an update to the old one, because the
            // list type depends on whether a user location is present.
            val adapter = LocationListAdapter(userLocation, this)
            recyclerView.adapter = adapter
            // Selection runs in the commit callback so that the stored location's row exists when
            // selectById looks for it.
            adapter.submitList(result.locations) { adapter.selectById(viewModel.locationId) }
        } else {
            val adapter = MultiTypeLocationAdapter(requireContext(), this, result.locations.countDistinct())
            recyclerView.adapter = adapter
            adapter.submitList(result.locations) { adapter.selectById(viewModel.locationId) }
        }
    }

    override fun onLocationSelected(location: LocationView) {
        // The chosen location's id, account name, title and phone are handed to the view model
        // before the screen closes.
        viewModel.selectLocation(location.locationId, location.accountName, location.title, location.phone)
        nextActionIntent?.let { startActivity(it) }
        activity?.finish()
    }

    companion object {
        /**
         * The code only tells this fragment's request apart in onRequestPermissionsResult.
         */
        private const val REQUEST_LOCATION_PERMISSION = 1
        private const val RATIONALE_TAG = "AllLocationsFragment.RATIONALE"
        const val ARG_NEXT_ACTION_INTENT = "AllLocationsFragment.ARG_NEXT_ACTION_INTENT"
        const val ARG_BUY_SERIES = "AllLocationsFragment.ARG_BUY_SERIES"
        const val ARG_BUY_GC = "AllLocationsFragment.ARG_BUY_GC"

        fun newInstance(nextActionIntent: Intent?, buySeries: Boolean?, buyGc: Boolean?) =
            AllLocationsFragment().apply {
                arguments = locationArguments(nextActionIntent, buySeries, buyGc)
            }

        /** The flags are left out when null, so they read back as null rather than false. */
        fun locationArguments(nextActionIntent: Intent?, buySeries: Boolean?, buyGc: Boolean?) =
            Bundle().apply {
                // The intent is written even when null; the getter then reads it back as null.
                putParcelable(ARG_NEXT_ACTION_INTENT, nextActionIntent)
                buySeries?.let { putBoolean(ARG_BUY_SERIES, it) }
                buyGc?.let { putBoolean(ARG_BUY_GC, it) }
            }
    }
}
