package app.appointments2

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.booking.settings.LocationBookingSettingsEntity
import app.functional.Result
import app.paging.LoadState
import com.galrelor.branded.suekolves1.R
import ui.state.ContentState

/**
 * What both appointment lists do with their view model: load the first page and the location's
 * booking settings, build the list once the settings tell whether staff are shown, and show the
 * empty text, the progress and a failed load with its retry.
 */
internal class AppointmentListScreen(
    private val fragment: Fragment,
    private val viewModel: AppointmentListViewModel,
    private val emptyMessageResId: Int,
    private val setupList: (selectStaff: Boolean) -> Unit,
    private val retry: () -> Unit
) {
    fun start(view: View) {
        val owner = fragment.viewLifecycleOwner
        view.find<TextView>(R.id.emptyMessage).setText(emptyMessageResId)
        view.find<View>(R.id.retryButton).setOnClickListener {
            view.find<View>(R.id.errorContainer).isVisible = false
            retry()
        }
        viewModel.nextState.observe(owner) { result ->
            when (result) {
                is Result.Success<LocationBookingSettingsEntity> -> setupList(result.value.selectStaff)
                is Result.Failure -> view.find<View>(R.id.errorContainer).isVisible = true
            }
        }
        viewModel.actionState.observe(owner) { state ->
            view.find<View>(R.id.emptyMessage).isVisible = state == ContentState.EMPTY
        }
        viewModel.loadingStatus.observe(owner) { state ->
            view.find<View>(R.id.progress).isVisible = state == LoadState.LOADING
        }
        viewModel.error.observe(owner) {
            view.find<View>(R.id.errorContainer).isVisible = true
        }
        viewModel.reloadAppointments()
    }

    private fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)
}
