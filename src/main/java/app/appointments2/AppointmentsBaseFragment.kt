package app.appointments2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galrelor.branded.suekolves1.R

/**
 * The upcoming appointments tab: a list under R.id.list_appointments that the subclass fills once
 * the location's booking settings tell whether staff are shown; retrying refreshes the list.
 */
abstract class AppointmentsBaseFragment : Fragment(R.layout.fragment_upcoming_appointments) {

    abstract val viewModel: AppointmentListViewModel

    abstract fun refresh()

    abstract fun getEmptyMessageResId(): Int

    abstract fun setupList(isAfterPopBack: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppointmentListScreen(this, viewModel, getEmptyMessageResId(), ::setupList, ::refresh).start(view)
    }
}
