/*
 * Lists past appointments with year headers enabled, using a view model supplied by Koin. Tapping
 * an appointment navigates to the past detail screen with that appointment's id. Retry handling
 * and the empty-list message are supplied to the base fragment.
 */
package app.appointments2

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.appointment.AppointmentEntity
import appointments2.AppointmentView
import com.galrelor.branded.suekolves1.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PastAppointmentsFragment : BaseAppointmentsFragment(), AppointmentAdapter.AppointmentClickListener {

    companion object {
        fun newInstance(): Fragment = PastAppointmentsFragment()
    }

    override val viewModel: PastAppointmentsViewModel by viewModel()

    override fun onRetry() {
        viewModel.retry()
    }

    override fun getEmptyMessageResId(): Int {
        return R.string.appointments_past_empty
    }

    override fun onAppointmentClick(item: AppointmentView) {
        findNavController().navigate(
            AppointmentsFragmentDirections.actionToPastAppointmentDetail(item.id)
        )
    }

    private fun observeItems(adapter: AppointmentAdapter, items: PagedList<AppointmentEntity>) {
        adapter.submitList(items)
    }

    /**
     * Each call creates a fresh adapter and a new observer tied to viewLifecycleOwner, so
     * observation ends when the view is destroyed. Every emitted list is submitted whole.
     */
    override fun setupAdapter(selectStaff: Boolean) {
        val adapter = AppointmentAdapter(
            selectStaff,
            viewModel.isSingleLocation,
            this,
            true
        )
        // requireView throws if the view has not been created yet.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        viewModel.appointments.observe(viewLifecycleOwner) { items -> observeItems(adapter, items) }
    }
}
