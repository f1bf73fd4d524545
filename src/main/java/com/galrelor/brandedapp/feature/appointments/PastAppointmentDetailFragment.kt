/*
 * Shows a past appointment and offers a book-again action for it. Once the base class reports
 * booking settings, the fragment observes the appointments result and maps a success into an
 * AppointmentView, using the settings' selectStaff flag. It then binds the details and the rebook
 * button. Tapping the button asks the view model for a rebook status. That status arrives through
 * detailResult, is turned into a ServiceStep and is handed to RebookNavigator. onCreateView must
 * inflate the extra layout first, because the rebook views live there.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import analytics2.BreadcrumbTracker
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.appointment.AppointmentEntity
import app.appointment.RebookStatus
import app.appointments2.AppointmentsViewModel
import app.appointments2.BaseAppointmentDetailFragment
import app.appointments2.PastAppointmentDetailFragmentArgs
import app.appointments2.RebookNavigator
import com.galrelor.branded.suekolves1.R
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import appointments2.AppointmentView
import appointments2.ServiceStep
import app.functional.Result
import app.booking.mapper.toAppointmentDetails
import app.booking.mapper.toServiceAvailability
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import ui.setLoading
import app.view.setDebouncedClickListener

@Instrumented
class PastAppointmentDetailFragment: BaseAppointmentDetailFragment() {

    private val navArgs by navArgs<PastAppointmentDetailFragmentArgs>()
    /**
     * Lazy, so navArgs is read only on first use, after the fragment's arguments are attached.
     */
    override val appointmentId by lazy { navArgs.appointmentId }

    override val viewModel: AppointmentsViewModel by viewModel()

    /**
     * The appointments observer is registered only here, so every mapping has the selectStaff
     * value. The observer is registered before the base call runs.
     */
    override fun onBookingSettingsLoaded(bookingSettingsEntity: LocationBookingSettings) {
        viewModel.appointments.observe(viewLifecycleOwner) { result ->
            handleBookingSettings(bookingSettingsEntity, result)
        }
        super.onBookingSettingsLoaded(bookingSettingsEntity)
    }

    private fun handleBookingSettings(
        bookingSettings: LocationBookingSettings,
        result: Result<AppointmentEntity>?
    ) {
        // The loading state is cleared for every emission. A null result falls through to the
        // empty branch and leaves the screen as it is.
        showLoading(false)
        when (result) {
            is Result.Success -> { showAppointment(result.value.toAppointmentDetails(bookingSettings.selectStaff)) }
            is Result.Failure -> { showErrorDialog(result.error) {dialog, which -> popBackStackOnClose() } }
            else -> {}
        }
    }

    /**
     * A NavHostController is routed through the instrumentation wrapper's popBackStack; any other
     * controller pops directly.
     */
    private fun popBackStackOnClose(): Unit {
        val navController = findNavController()
        if (navController is NavHostController) {
            NavigationController.popBackStack(navController)
        } else {
            navController.popBackStack()
        }
    }


    private fun showAppointment(appointmentView: AppointmentView) {
        bindAppointmentDetails(appointmentView)
        bindRebookButton(appointmentView);
    }

    private fun bindRebookButton(appointmentView: AppointmentView) {
        viewModel.detailResult.observe(viewLifecycleOwner) { result ->
            handleRebookResult(appointmentView, result)
        }
        // With 2 services the action is hidden. With 0 or 1 services it is labelled and shown.
        if (appointmentView.services.size > 1) {
            // Rebooking is only offered for single-service appointments
            requireView().findViewById<View>(R.id.rebookAction).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.rebookAction).findViewById<Button>(R.id.button).setText(R.string.book_again_action)
            requireView().findViewById<View>(R.id.rebookAction).visibility = View.VISIBLE;
            requireView().findViewById<View>(R.id.rebookAction).findViewById<Button>(R.id.button).setDebouncedClickListener {
                BreadcrumbTracker.trackEvent(
                    "Book Appointment",
                    "appointment-booking",
                    "past-appointment-details",
                    "book-again",
                    "started"
                )
                // The spinner stays on until handleRebookResult receives a rebook status and
                // clears it.
                requireView().findViewById<View>(R.id.rebookAction).findViewById<Button>(R.id.button).setLoading(true)
                viewModel.loadRebookStatus(appointmentId)
            }
        }
    }

    /**
     * Shared handler for rebook results: it turns off the button spinner, then acts on success or
     * failure. Null does nothing.
     */
    private fun handleRebookResult(appointmentView: AppointmentView, result: Result<RebookStatus>?) {

        requireView().findViewById<View>(R.id.rebookAction).findViewById<Button>(R.id.button).setLoading(false)
        when (result) {
            is Result.Success -> {
                // The appointment's service count goes into the availability mapping together with
                // the status.
                showBookingConfirmation(appointmentView, result.value.toServiceAvailability(appointmentView.services.size))
            }
            is Result.Failure -> {
                BreadcrumbTracker.trackEvent(
                    "Book Appointment",
                    "appointment-booking",
                    "past-appointment-details",
                    "book-again",
                    "failed"
                )
                // No close callback is passed here, so the user stays on the details screen after
                // a failed rebook.
                showErrorDialog(result.error)
            }
            else -> {}
        }
    }

    private fun showBookingConfirmation(
        appt: AppointmentView,
        availability: ServiceStep
    ) {
        // If the fragment is detached and has no context, navigation is skipped silently.
        this.context?.let { context ->
            RebookNavigator.handleRebookStatus(
                context,
                appt,
                availability,
                viewModel.getBookServiceUrl
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // The safe calls skip inflation when the base returns no view or the stub is missing;
        // inflate replaces the stub with the past-appointment layout that holds rebookAction.
        rootView?.findViewById<ViewStub>(R.id.additionalContent)?.let {
            it.layoutResource = R.layout.fragment_past_appointment_detail
            it.inflate()
        }
        return rootView
    }

}
