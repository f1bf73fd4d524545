/*
 * Shows the upcoming appointments tab. It fills the list with an AppointmentAdapter fed by the
 * view model's paged list, and a tap on a row navigates to that appointment's detail screen by its
 * id.
 */
package app.appointments2

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import appointments2.AppointmentView
import com.galrelor.branded.suekolves1.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpcomingAppointmentsFragment : AppointmentsBaseFragment(), AppointmentAdapter.Listener {

    companion object Factory {
        fun newInstance():Fragment{
            return UpcomingAppointmentsFragment()
        }
    }

    /**
     * Obtained through the Koin viewModel delegate, so it is created lazily on first access.
     */
    override val viewModel: UpcomingAppointmentsViewModel by viewModel()

    override fun refresh() {
        viewModel.resetAppointments()
    }

    override fun getEmptyMessageResId(): Int {
        return R.string.appointments_upcoming_empty
    }

    override fun onAppointmentClick(item: AppointmentView) {
        findNavController().navigate(YourAppointmentsFragmentDirections.actionToAppointmentDetail(item.id))
    }

    /**
     * Builds a new adapter on each call, and showFooter follows isAfterPopBack. Observing with
     * viewLifecycleOwner stops list updates once the fragment's view is destroyed.
     */
    override fun setupList(isAfterPopBack: Boolean) {
        val adapter = AppointmentAdapter(
            showFooter = isAfterPopBack,
            supportFrontDeskStaff = viewModel.isLocationEnabled(),
            listener = this
        )
        requireView().findViewById<RecyclerView>(R.id.list_appointments).adapter = adapter

        viewModel.pagedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

    }
}
