/*
 * Shows one upcoming appointment and lets the user confirm it, cancel it, call the location or get
 * directions. The base class supplies the outer view and a stub, which onCreateView fills with
 * this screen's layout. Once the base reports the location's booking settings, observers on the
 * view model's appointment and cancel results are attached. A successful appointment result is
 * mapped, using the settings' staff-selection flag, into a view item that drives every binder.
 * Confirm and cancel taps call the view model, and its LiveData answers come back to
 * showConfirmResult and handleCancelResult. Each user step is logged as a breadcrumb event with a
 * started, completed or failed outcome.
 */
package com.galrelor.brandedapp.feature.appointments

import analytics2.BreadcrumbTracker
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.appointment.AppointmentWithCancellationStatusEntity
import app.ui.startActivityOrFallback
import appointments2.AppointmentView
import appointments2.AppointmentWithCancellationInfoView
import appointments2.CancelReason
import appointments2.LocationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.newrelic.agent.android.instrumentation.Instrumented
import app.appointment.domain.AppointmentsResponseError
import app.functional.Result
import kotlinx.android.synthetic.main.fragment_upcoming_appointment_detail.*
import app.booking.mapper.toPricingOption
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.appointments2.AppointmentDetailViewModel
import app.appointments2.BaseAppointmentDetailFragment
import app.appointments2.UpcomingAppointmentDetailFragmentArgs
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.ui.text.mapsDirectionsUri
import app.ui.text.telUri
import app.ui.getColorFromTheme
import ui.setIconDrawable
import ui.setLoading
import ui.setTextRes
import app.view.setDebouncedClickListener

@Instrumented
class UpcomingAppointmentDetailFragment : BaseAppointmentDetailFragment() {

    private val args: UpcomingAppointmentDetailFragmentArgs by navArgs()

    /**
     * Read lazily, so the navigation arguments are only looked up on first use, by the base class
     * or a click handler.
     */
    override val appointmentId: Long by lazy {
        args.appointmentId
    }

    override val viewModel: AppointmentDetailViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and are not
        // delivered to a stale confirm button.
        viewModel.confirmedLive.observe(viewLifecycleOwner) { showConfirmResult(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The stub is replaced by this screen's layout inside onCreateView, before onViewCreated
        // runs, so the synthetic views such as cancelAction and callUs exist by then. If super
        // returns null, nothing is inflated.
        return super.onCreateView(inflater, container, savedInstanceState)
            ?.also {
                // inject the content to the stub layout in super class
                val viewStub = it.findViewById<ViewStub>(R.id.detailStub)
                viewStub.layoutResource = R.layout.fragment_upcoming_appointment_detail
                viewStub.inflate()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the inflated stub content, including the three action icons, is
        // already in place.
        applyIconTints()
    }

    /**
     * Observers are attached here rather than in onViewCreated because handleBookingSettings needs
     * the loaded settings entity. They are registered before super is called.
     */
    override fun onBookingSettingsLoaded(bookingSettingsEntity: LocationBookingSettings) {
        viewModel.appointmentState.observe(viewLifecycleOwner) {
            handleBookingSettings(bookingSettingsEntity, it)
        }
        viewModel.appointmentsResult.observe(viewLifecycleOwner) {
            handleCancelResult(it)
        }
        super.onBookingSettingsLoaded(bookingSettingsEntity)
    }

    /**
     * On success the button text becomes the success message. On failure only the loading state is
     * cleared, so the user can tap again. Either outcome is logged as the result of the confirm
     * event.
     */
    private fun showConfirmResult(confirmed: Boolean){
        val confirmButton = confirmAction.findViewById<Button>(R.id.button)
        val result = if (confirmed) {
                confirmButton.setTextRes(R.string.confirm_appointment_success_message)
                "completed"
            } else {
                confirmButton.setLoading(false)
                "failed"
            }
            BreadcrumbTracker.trackEvent("Book Appointment",
                "appointment-booking","upcoming-appointment-details",
                "confirm",result)
        }

    /**
     * Loading is hidden whatever the outcome. A failure shows an error dialog that leaves the
     * screen. On success, the entity is mapped with the location's selectStaff setting before any
     * view is bound.
     */
    private fun handleBookingSettings(
        bookingSettingsEntity: LocationBookingSettings,
        result: Result<AppointmentWithCancellationStatusEntity>
    ) {
        showLoading(false)
        when (result) {
            is Result.Failure -> {
                showErrorDialog(result.error) { _, _ -> findNavController().popBackStack() }
            }

            is Result.Success -> {
                val bookedEntity = result.value
                val bookedItem = bookedEntity.toPricingOption(bookingSettingsEntity.selectStaff)
                showAppointment(bookedItem)
            }
        }
    }

    /**
     * Only success or failure matters here; the success value itself is ignored.
     */
    private fun handleCancelResult(result: Result<*>) {
        showLoading(false)
        // The phone is read once, so the dialog's Call button and the dial intent use the same
        // value.
        val locationPhone = viewModel.locationPhone

        when (result) {
            is Result.Failure -> {
                showCancelFailure(result.error, locationPhone) { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Only the positive (Call) button dials; the neutral Dismiss button shares
                        // this listener and just closes the dialog. showCancelFailure adds the
                        // Call button only when the phone is non-null.
                        val intent = Intent(Intent.ACTION_DIAL, locationPhone?.telUri())
                        requireContext().startActivityOrFallback(intent) {}
                    }
                }
            }

            is Result.Success -> showEarlyCancelCompleted()
        }
    }

    /**
     * Each binder reads the same appointment view. The cancel binder gets the whole item because
     * it also needs the cancellation info.
     */
    private fun showAppointment(item: AppointmentWithCancellationInfoView) {
        bindAppointmentDetails(item.appointment)
        bindTotalPrice(item.appointment)
        bindActions(item.appointment)
        bindConfirmAction(item.appointment)
        bindCancelAction(item)

    }

    private fun bindActions(appointment: AppointmentView) {
        val locationPhoneNumber = appointment.location.phone
        // A null or blank number hides the call action, so no dial intent is built with an empty
        // number.
        if (locationPhoneNumber.isNullOrBlank()){
            callUs.isVisible = false
        } else {
            // The dial intent is built once at bind time. Each tap reuses it, with
            // startActivityOrFallback handling the launch.
            val callIntent = Intent(Intent.ACTION_DIAL, appointment.location.phone.telUri())
            callUs.isVisible = true
            callUs.setDebouncedClickListener {
                requireContext().startActivityOrFallback(callIntent) {}
            }
        }
        // The map intent is built at click time from the location's full address.
        directionsAction.setDebouncedClickListener {
            val mapIntent =
                Intent(Intent.ACTION_VIEW, appointment.location.fullAddress.mapsDirectionsUri())
            startActivity(mapIntent)
        }
    }

    private fun bindCancelAction(item: AppointmentWithCancellationInfoView) {
        val appointment = item.appointmentView
        val cancelReason = item.cancellationInfo
        // Hidden only for ALREADY_CANCELLED. Every other reason keeps the button visible and picks
        // its own dialog on tap. The else branch, which covers ALREADY_CANCELLED and any other
        // value, does nothing.
        cancelAction.isVisible = cancelReason != CancelReason.ALREADY_CANCELLED
        cancelAction.setDebouncedClickListener {
            when (cancelReason) {
                CancelReason.EARLY_CANCEL -> showEarlyCancelDialog()
                CancelReason.LATE_CANCEL -> showLateCancelDialog(appointment.location)
                CancelReason.NOT_CANCELLABLE -> showNotCancellableDialog(appointment.location)
                else -> {}
            }
        }
    }

    private fun bindConfirmAction(appointment: AppointmentView) {
        if (appointment.confirmable) {
            confirmAction.isVisible = true
            // The label is reset to confirm_action on every bind, which replaces a success message
            // left by an earlier confirm.
            confirmAction.findViewById<Button>(R.id.button).setText(R.string.confirm_action)
            confirmAction.findViewById<Button>(R.id.button).setDebouncedClickListener {
                BreadcrumbTracker.trackEvent("Book Appointment",
                    "appointment-booking","upcoming-appointment-details",
                    "confirm","started")
                (it as Button).setLoading(true)
                // The button shows loading before the request. showConfirmResult, fed by
                // confirmedLive, ends it on failure or swaps in the success text.
                viewModel.confirmAppointment(appointmentId)
            }
        } else {
            confirmAction.isVisible = false
        }
    }

    private fun bindTotalPrice(appointment: AppointmentView) {
        totalPrice.text = appointment.totalPrice
    }

    /**
     * Does nothing when the fragment has no context. All three icons are tinted with the theme's
     * colorAccent.
     */
    private fun applyIconTints(){
        context?.let {
           val color = it.getColorFromTheme(R.attr.colorAccent)
            cancelAction.setIconDrawable(color, R.drawable.ic_cancel_appointment)
            callUs.setIconDrawable(color, R.drawable.ic_call)
            directionsAction.setIconDrawable(color, R.drawable.ic_map_marker_small)
        }
    }

    /**
     * Any dismissal of the dialog, including the OK button, pops this screen off the back stack,
     * since the appointment no longer applies.
     */
    private fun showEarlyCancelCompleted() {
        BreadcrumbTracker.trackEvent(
            "Book Appointment",
            "appointment-booking",
            "upcoming-appointment-details",
            "early-cancel",
            "completed"
        )
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(R.string.cancel_appointment_canceled)
                .setOnDismissListener {
                    findNavController().popBackStack()
                }
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show()
        }
    }

    /**
     * Logged as failed before any dialog is shown. An AppointmentsResponseError gets a dialog
     * prompting a call, with a Call button only when the phone is non-null, so a blank number
     * still shows it. Any other error goes to the base class's generic error dialog.
     */
    private fun showCancelFailure(
        error: Throwable,
        locationPhone: String?,
        listener: DialogInterface.OnClickListener
    ) {
        BreadcrumbTracker.trackEvent(
            "Book Appointment",
            "appointment-booking",
            "upcoming-appointment-details",
            "early-cancel",
            "failed"
        )
        if (error is AppointmentsResponseError) {
            context?.let {
                val builder = MaterialAlertDialogBuilder(it)
                if (locationPhone != null) {
                    builder.setPositiveButton(R.string.call_us_action, listener)
                }
                builder.setMessage(R.string.server_error_with_call_prompt)
                    .setNeutralButton(R.string.action_dismiss, listener)
                    .create()
                    .show()
            }
        } else {
            showErrorDialog(error)
        }
    }

    /**
     * The positive button shows loading and asks the view model to cancel. The outcome arrives
     * through appointmentsResult in handleCancelResult. The negative button just closes the
     * dialog.
     */
    private fun showEarlyCancelDialog() {
        BreadcrumbTracker.trackEvent(
            "Book Appointment",
            "appointment-booking",
            "upcoming-appointment-details",
            "early-cancel",
            "started"
        )
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(R.string.cancel_dialog_message)
                .setPositiveButton(R.string.cancel_positive_action) { dialog, which ->
                    showLoading(true)
                    viewModel.cancelAppointment(appointmentId)
                }
                .setNegativeButton(R.string.cancel_negative_action, null)
                .create()
                .show()
        }
    }

    /**
     * A late cancel is not done in the app. The dialog offers the cancellation policy page, whose
     * URL comes from viewModel.getAccountData for the location's account. Dismiss is logged as a
     * failed late cancel. A Call button is added only for a non-blank phone.
     */
    private fun showLateCancelDialog(location: LocationView) {
        BreadcrumbTracker.trackEvent(
            "Book Appointment",
            "appointment-booking",
            "upcoming-appointment-details",
            "late-cancel",
            "started"
        )
        context?.let {
            val builder = MaterialAlertDialogBuilder(it)
                .setMessage(R.string.cancel_late_dialog_message)
                .setNeutralButton(R.string.cancel_late_view_policy) { dialog, which ->
                    startActivity(
                        WebCf2Activity.createUrlIntent(
                            context = it,
                            title = getString(R.string.cancellation_policy),
                            url = viewModel.getAccountData(location.accountName).toString()
                        )
                    )
                }
                .setNegativeButton(R.string.action_dismiss) { _, _ ->
                    BreadcrumbTracker.trackEvent(
                        "Book Appointment",
                        "appointment-booking",
                        "upcoming-appointment-details",
                        "late-cancel",
                        "failed"
                    )
                }
            val phone = location.phone
            // Unlike showCancelFailure, a blank number also hides the Call button here.
            if (!phone.isNullOrBlank()) {
                builder.setPositiveButton(R.string.call_us_action) { _, _ ->
                    requireContext().startActivityOrFallback(Intent(Intent.ACTION_DIAL, location.phone.telUri())) {}
                }
            }
            builder.create().show()
        }
    }

    /**
     * Same shape as the late-cancel dialog but without the policy link. Dismiss is logged as a
     * failed not-online-cancellable attempt, and a Call button is added only for a non-blank
     * phone.
     */
    private fun showNotCancellableDialog(location: LocationView) {
        BreadcrumbTracker.trackEvent(
            "Book Appointment",
            "appointment-booking",
            "upcoming-appointment-details",
            "not-online-cancellable",
            "started"
        )
        context?.let {
            val builder = MaterialAlertDialogBuilder(it)
                .setMessage(R.string.cancel_appointment_not_cancellable)
                .setNegativeButton(R.string.action_dismiss) { _, _ ->
                    BreadcrumbTracker.trackEvent(
                        "Book Appointment",
                        "appointment-booking",
                        "upcoming-appointment-details",
                        "not-online-cancellable",
                        "failed"
                    )
                }
            val phone = location.phone
            if (!phone.isNullOrBlank()) {
                builder.setPositiveButton(R.string.call_us_action) { _, _ ->
                    requireContext().startActivityOrFallback(Intent(Intent.ACTION_DIAL, location.phone.telUri())) {}
                }
            }
            builder.create().show()
        }
    }
}
