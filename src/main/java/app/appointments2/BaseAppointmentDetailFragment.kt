/*
 * Shows one appointment's detail in two steps: onViewCreated shows the spinner, observes the view
 * model's booking-settings result and then calls loadLocation. A success hands the settings to
 * onBookingSettingsLoaded, which by default starts loadAppointment. A failure hides the spinner
 * and shows an error dialog whose closing pops the back stack. Subclasses call
 * bindAppointmentDetails to fill the shared views, and use showLoading and showErrorDialog for
 * their own loads.
 */
package app.appointments2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.functional.Result
import appointments2.AppointmentView
import com.galrelor.branded.suekolves1.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.IOException

/**
 * The appointment detail screen both detail fragments share: the location's booking settings are
 * loaded first, then the appointment. Subclasses fill detailStub or additionalContent with their
 * own layout.
 */
abstract class BaseAppointmentDetailFragment : Fragment() {

    abstract val appointmentId: Long

    abstract val viewModel: AddressCoordinatesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_appointment_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading(true)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handlers never run against a torn-down view.
        viewModel.getCoordinatesLive().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> onBookingSettingsLoaded(result.value)
                is Result.Failure -> {
                    showLoading(false)
                    // The screen cannot be shown without the booking settings, so closing the
                    // dialog leaves it.
                    showErrorDialog(result.error) { _, _ -> findNavController().popBackStack() }
                }
            }
        }
        // The observer is registered before the load starts.
        viewModel.loadLocation()
    }

    /**
     * Subclasses register their appointment observers before calling this, since it starts the
     * load.
     */
    protected open fun onBookingSettingsLoaded(bookingSettingsEntity: LocationBookingSettings) {
        viewModel.loadAppointment(appointmentId)
    }

    protected fun showLoading(isLoading: Boolean) {
        // A result can arrive after the view is gone; then view is null and this does nothing.
        view?.findViewById<View>(R.id.loading)?.isVisible = isLoading
    }

    /**
     * The listener, when given, runs on OK and on dismissing the dialog any other way.
     */
    protected fun showErrorDialog(error: Throwable, listener: DialogInterface.OnClickListener? = null) {
        // A detached fragment has no context, so the error is dropped rather than shown.
        val context = context ?: return
        // Only an IOException gets the no-network text; any other error gets the generic one.
        val message = if (error is IOException) R.string.no_network_error else R.string.generic_network_error
        // Cancelling reports BUTTON_NEUTRAL, so a listener can tell it apart from OK's
        // BUTTON_POSITIVE.
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .setOnCancelListener { dialog -> listener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL) }
            .create()
            .show()
    }

    /**
     * Time, services with their staff (unless the location hides staff) and the location.
     */
    internal fun bindAppointmentDetails(appointment: AppointmentView) {
        val view = view ?: return
        view.find<TextView>(R.id.appointmentTime).text = appointment.time
        view.find<TextView>(R.id.locationName).text = appointment.location.name
        view.find<TextView>(R.id.locationAddress).text = appointment.location.fullAddress
        val services = view.find<LinearLayout>(R.id.appointmentServices)
        // Clearing first keeps a second bind from stacking duplicate service rows.
        services.removeAllViews()
        appointment.services.forEach { service ->
            val staff = service.staff
            services.addView(TextView(view.context).apply {
                // A service with a staff member and visible staff info gets two lines: the service
                // name, then the with-staff text. A service with no staff, or staff info hidden,
                // gets the name alone.
                text = if (staff == null || appointment.hideStaffInfo) {
                    service.name
                } else {
                    "${service.name}\n${getString(R.string.appointments_with_staff, staff.name)}"
                }
            })
        }
    }

    /**
     * requireViewById throws when the id is missing instead of returning null.
     */
    private fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)
}
