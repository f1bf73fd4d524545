/*
 * Fills the home card from two sources that write the same views, so whichever updates last is
 * what shows. The home view model's state is collected while the view is started and refreshed on
 * each resume, and it chooses between the sign-in prompt, the invitation to book and an upcoming
 * or past appointment card. A second collector runs NextAppointmentSuspendLambda under the same
 * lifecycle, and onViewCreated asks the next-appointment view model to load. The companion gives
 * code outside the class that view model and two renderers: one passes on only upcoming
 * appointments, and the other redraws from the home state's current value.
 */
package com.galrelor.brandedapp.feature.home

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.appointment.AppointmentEntity
import app.appointments2.NextAppointmentFragmentProvider
import app.appointments2.NextAppointmentSuspendLambda
import app.appointments2.NextAppointmentViewModel
import app.appointments2.NextAppointmentViewModelProvider
import app.functional.Result
import app.home.HomeViewModel
import appointment.model.AppointmentListItem
import appointment.state.AppointmentState
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home tab: the next upcoming appointment, or a past one to book again. Signed out, it asks
 * the user to sign in.
 */
class NextAppointmentFragment : Fragment(R.layout.fragment_next_appointment) {

    /**
     * Obtained through Koin's viewModel delegate. Its homeState is collected in onViewCreated and
     * also read once, by value, in the companion's showNoAppointment.
     */
    private val homeViewModel by viewModel<HomeViewModel>()

    /**
     * Built on first use by NextAppointmentViewModelProvider and cast to NextAppointmentViewModel.
     * The cast throws ClassCastException if invoke returns any other type.
     */
    private val viewModel by lazy {
        NextAppointmentViewModelProvider(this, null, NextAppointmentFragmentProvider(this), null, null)
            .invoke() as NextAppointmentViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.find<Button>(R.id.signInButton).setOnClickListener {
            startActivity(AuthenticationActivity.loginIntent(requireContext(), isModal = true))
        }
        view.find<Button>(R.id.bookButton).setOnClickListener {
            findNavController().navigate(R.id.book_nav)
        }

        // Both collectors run only while the view is at least STARTED. They are cancelled on stop,
        // restarted on start, and end with the view's lifecycle, so they send no updates to a
        // destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.homeState.collect { showHomeState(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs NextAppointmentSuspendLambda, given this fragment, in the same STARTED window
            // as the home state collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, NextAppointmentSuspendLambda(this@NextAppointmentFragment))
        }
        // Runs on every view creation, so a view rebuilt from the back stack asks for the
        // appointment again.
        viewModel.loadNextAppointment()
    }

    override fun onResume() {
        super.onResume()
        // Signing in or booking elsewhere changes what home shows, so it is looked up again.
        homeViewModel.initiateHomeState()
    }

    private fun showHomeState(result: Result<AppointmentState>) {
        when (result) {
            is Result.Failure -> showNoAppointment()
            is Result.Success -> when (val state = result.value) {
                // NotLoaded brings the sign-in prompt. Loading is drawn the same way as having no
                // appointment, with the invitation to book.
                AppointmentState.NotLoaded -> showSignIn()
                AppointmentState.NoAppointment, AppointmentState.Loading -> showNoAppointment()
                is AppointmentState.UpcomingAppointmentAvailable -> showAppointment(state.nextAppointment)
                is AppointmentState.SuggestedAppointmentAvailable -> showAppointment(state.suggestedAppointment)
            }
        }
    }

    private fun showAppointment(item: AppointmentListItem) {
        when (item) {
            is AppointmentListItem.UpcomingAppointment ->
                showCard(R.string.home_next_appointment_title, item.appointmentEntity)
            is AppointmentListItem.PastAppointment ->
                showCard(R.string.home_book_again_title, item.appointmentEntity)
            // No appointment history at all gets the invitation to book, the same as a failed home
            // state.
            AppointmentListItem.NoAppointmentHistory -> showNoAppointment()
            // Nothing is loaded yet: what is on screen stays.
            AppointmentListItem.Empty -> Unit
        }
    }

    private fun showCard(titleRes: Int, appointment: AppointmentEntity) {
        // Updates that arrive after the view is destroyed are dropped here.
        val view = view ?: return
        // The card and the message block are never shown together, and both buttons hide while a
        // card shows.
        view.find<View>(R.id.appointmentCard).isVisible = true
        view.find<TextView>(R.id.message).isVisible = false
        view.find<Button>(R.id.signInButton).isVisible = false
        view.find<Button>(R.id.bookButton).isVisible = false
        view.find<TextView>(R.id.appointmentTitle).setText(titleRes)
        // The start instant's epoch millis, formatted for the device locale and time zone with the
        // weekday, the date and the time.
        view.find<TextView>(R.id.appointmentDate).text = DateUtils.formatDateTime(
            requireContext(),
            appointment.startDateTime.toInstant().toEpochMilli(),
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )
        view.find<TextView>(R.id.appointmentLocation).text = appointment.location.businessName
        // One pricing option name per line. An appointment with no options leaves the field empty.
        view.find<TextView>(R.id.appointmentServices).text =
            appointment.appointmentPricingOptions.joinToString("\n") { it.name }
    }

    private fun showMessage(messageRes: Int, signIn: Boolean) {
        val view = view ?: return
        view.find<View>(R.id.appointmentCard).isVisible = false
        view.find<TextView>(R.id.message).let {
            it.isVisible = true
            it.setText(messageRes)
        }
        // Exactly one of the two buttons shows with a message: sign-in when signIn is true,
        // otherwise book.
        view.find<Button>(R.id.signInButton).isVisible = signIn
        view.find<Button>(R.id.bookButton).isVisible = !signIn
    }

    /**
     * requireViewById throws IllegalArgumentException when the id is not in this view's hierarchy,
     * so a layout that lacks one of these ids fails at once instead of being skipped.
     */
    private fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)

    private fun showSignIn() = showMessage(R.string.home_sign_in_message, signIn = true)

    /** Neither an upcoming nor a past appointment: an invitation to book. */
    private fun showNoAppointment() = showMessage(R.string.home_book_invitation, signIn = false)

    companion object {

        // Gives code outside the class the private, lazily built view model. The first call builds
        // it.
        fun getViewModel(fragment: NextAppointmentFragment): NextAppointmentViewModel = fragment.viewModel

        /**
         * The next-appointment flow only brings the upcoming card; what shows otherwise (sign-in,
         * book again, the invitation to book) is the home state's to decide.
         */
        fun showAppointment(fragment: NextAppointmentFragment, item: AppointmentListItem) {
            // Past appointments, NoAppointmentHistory and Empty are all ignored here.
            if (item is AppointmentListItem.UpcomingAppointment) fragment.showAppointment(item)
        }

        // Redraws from the home state's current value instead of showing the invitation directly.
        // A NotLoaded state therefore still brings the sign-in prompt, and a suggested past
        // appointment still shows.
        fun showNoAppointment(fragment: NextAppointmentFragment) =
            fragment.showHomeState(fragment.homeViewModel.homeState.value)
    }
}
