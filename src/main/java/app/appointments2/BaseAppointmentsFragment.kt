package app.appointments2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galrelor.branded.suekolves1.R

/**
 * The past appointments tab: a list under R.id.recycler_view that the subclass fills once the
 * location's booking settings tell whether staff are shown.
 */
abstract class BaseAppointmentsFragment : Fragment(R.layout.fragment_past_appointments) {

    abstract val viewModel: AppointmentListViewModel

    abstract fun onRetry()

    abstract fun getEmptyMessageResId(): Int

    abstract fun setupAdapter(selectStaff: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppointmentListScreen(this, viewModel, getEmptyMessageResId(), ::setupAdapter, ::onRetry).start(view)
    }
}
