/*
 * Lists a staff member's services from the parent StaffDetailFragment's view model and opens a web
 * booking page for a tapped one. onViewCreated waits for the first staffCount result to build the
 * adapter with that count, 0 when it isn't a Success. It then feeds the adapter each pagedStaff
 * page and the append-loading flag, and refreshStaffList starts the load.
 */
package app.staff

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.functional.Result
import app.paging.PagingState
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.staff.StaffDetailFragment
import com.galrelor.brandedapp.feature.web.WebCf2Activity

/**
 * The Services tab of a staff member: the services they offer, under their categories, each with
 * Book, which opens that service's online booking with this staff member.
 */
class ServicesFragment : Fragment(R.layout.fragment_staff_services), StaffPricingAdapter.OptionClickListener {

    /**
     * The parent is resolved on every access, so this works only while the fragment is attached.
     */
    private val viewModel get() = (requireParentFragment() as StaffDetailFragment).viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.staffServices)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        viewModel.staffCount.observe(viewLifecycleOwner) { count ->
            if (list.adapter != null) return@observe
            val adapter = StaffPricingAdapter(this, (count as? Result.Success)?.value ?: 0)
            list.adapter = adapter
            viewModel.pagedStaff.observe(viewLifecycleOwner) {
                it.data.data?.let { page -> adapter.submitList(page) {} }
                // The loading row is shown only while the next page is being appended.
                adapter.setLoading(it.state == PagingState.AppendLoadingState)
            }
        }
        viewModel.refreshStaffList()
    }

    override fun onOptionClicked(id: Long, label: String) {
        // The name is looked up only in the page currently loaded; an id outside it gives null.
        val name = viewModel.pagedStaff.value?.data?.data?.firstOrNull { it?.id == id }?.name
        startActivity(WebCf2Activity.createUrlIntent(requireContext(), name, viewModel.getServiceName(id)))
    }

    companion object {
        private const val STAFF_ID = "staff_id"

        fun newInstance(staffId: Long) = ServicesFragment().apply { arguments = bundleOf(STAFF_ID to staffId) }
    }
}
