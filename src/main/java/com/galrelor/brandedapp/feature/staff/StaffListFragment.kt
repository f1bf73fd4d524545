/*
 * The staff list in a RecyclerView, with pull-to-refresh calling viewModel.refresh. Each paging
 * emission submits its data, shows the footer while appending, and shows the refresh spinner only
 * during the initial load. When the activity was started with EXTRA_STAFF_ID, that member's detail
 * opens over the list once.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.paging.PagingState
import app.staff.StaffListAdapter
import app.staff.StaffListFragmentDirections
import com.galrelor.branded.suekolves1.R

/**
 * The selected location's staff, page by page (pull to refresh); a staff member opens their
 * detail.
 */
class StaffListFragment : Fragment(R.layout.fragment_staff_list), StaffListAdapter.OnStaffClickListener {

    private val viewModel by lazy {
        StaffListViewModelCreator(this, null, StaffListFragmentProvider(this), null, null).invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StaffListAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.staffList)!!.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.staffRefresh)!!
        refresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.getPagingData().observe(viewLifecycleOwner) {
            // Null data leaves the current list in place.
            it.data.data?.let(adapter::submitList)
            adapter.setFooterVisible(it.state == PagingState.AppendLoadingState)
            // Any state other than the initial load stops the spinner, including after a pull.
            refresh.isRefreshing = it.state == PagingState.InitialLoadingState
        }

        // Opened for one staff member (from the Book tab): their detail goes over the list once.
        val staffId = requireActivity().intent.getLongExtra(StaffListActivity.EXTRA_STAFF_ID, -1)
        // -1 means no extra was given. The savedInstanceState check keeps a recreated fragment
        // from opening the detail again.
        if (savedInstanceState == null && staffId >= 0) {
            // Removing the extra stops a later fresh fragment on the same activity intent from
            // opening the detail again.
            requireActivity().intent.removeExtra(StaffListActivity.EXTRA_STAFF_ID)
            onStaffClick(staffId)
        }
    }

    override fun onStaffClick(staffId: Long) {
        findNavController().navigate(StaffListFragmentDirections.toStaffDetail(staffId))
    }
}
