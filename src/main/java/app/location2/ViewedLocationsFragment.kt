/*
 * Lists the locations the user has viewed in a paged list and lets a row be chosen or swiped. Its
 * arguments use the bundle and keys of AllLocationsFragment. onCreateView builds the RecyclerView
 * with its adapter and swipe handling, and onViewCreated gets that adapter back from the view to
 * submit each paged list to it. Choosing a row stores the row's details, starts the next-action
 * intent if one was given and finishes the activity.
 */
package app.location2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.LocationView
import org.koin.core.parameter.parametersOf

/**
 * Lists the locations the user has viewed, most recent first; swiping a row removes it.
 */
class ViewedLocationsFragment : Fragment(), LocationSelectionListener {

    private val nextActionIntent: Intent?
        get() = arguments?.getParcelable(AllLocationsFragment.ARG_NEXT_ACTION_INTENT)

    private val viewModel: PagedLocationViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SearchViewModelLazy(this, null, SearchFragmentProvider(this), null) {
            parametersOf(readFlag(AllLocationsFragment.ARG_BUY_SERIES), readFlag(AllLocationsFragment.ARG_BUY_GC))
        }
    ) as Lazy<PagedLocationViewModel>

    /**
     * containsKey keeps an absent flag as null rather than false, matching how locationArguments
     * leaves out null flags.
     */
    private fun readFlag(key: String): Boolean? =
        arguments?.takeIf { it.containsKey(key) }?.getBoolean(key)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = LocationListAdapter2(this)
        // A swipe passes the swiped row's location id to the view model's selectLocation.
        ItemTouchHelper(SwipeToDeleteCallback(inflater.context) { holder ->
            viewModel.selectLocation(holder.item.locationId)
        }).attachToRecyclerView(recyclerView)
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds only because onCreateView returns a RecyclerView whose adapter is a
        // LocationListAdapter2.
        val adapter = (view as RecyclerView).adapter as LocationListAdapter2
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onLocationSelected(location: LocationView) {
        viewModel.updateDetails(location.locationId, location.accountName, location.title, location.phone)
        nextActionIntent?.let { startActivity(it) }
        activity?.finish()
    }

    companion object {
        fun newInstance(nextActionIntent: Intent?, buySeries: Boolean?, buyGc: Boolean?) =
            ViewedLocationsFragment().apply {
                // It shares AllLocationsFragment's argument format so both fragments read the same
                // keys.
                arguments = AllLocationsFragment.locationArguments(nextActionIntent, buySeries, buyGc)
            }
    }
}
