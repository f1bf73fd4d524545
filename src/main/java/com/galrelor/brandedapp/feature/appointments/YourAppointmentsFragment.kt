/*
 * Hosts the user's appointments and switches between the Upcoming/Past tabs and a sign-in prompt.
 * Login status is checked again on every resume, so coming back from the login screen updates the
 * view. The pager adapter is attached once per view, and the requested starting tab is applied at
 * that moment. The nested classes are Function0 helpers: one returns the fragment's arguments,
 * failing if there are none; one returns the owner fragment; and one resolves a LoginViewModel
 * from the fragment's Koin scope using the store, extras, qualifier and parameters it is given.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.appointments2.LoginViewModel
import app.appointments2.AppointmentsPagerAdapter
import app.appointments2.YourAppointmentsFragmentArgs
import androidx.viewpager.widget.ViewPager
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.google.android.material.tabs.TabLayout
import login.interactor.GetLoginStatus
import org.koin.android.ext.android.inject

class YourAppointmentsFragment : Fragment(R.layout.fragment_your_appointments) {

    private val getLoginStatus: GetLoginStatus by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Login opens as a modal activity and its result is not read here; onResume re-checks the
        // status afterwards.
        view.findViewById<View>(R.id.appointmentsSignIn)!!.setOnClickListener {
            startActivity(AuthenticationActivity.loginIntent(requireContext(), isModal = true))
        }
    }

    override fun onResume() {
        super.onResume()
        // Signing in from the prompt comes back here, so the state is looked at again.
        showAppointments(getLoginStatus.isAuthorized())
    }

    /**
     * Signed in: the Upcoming and Past tabs, opening on the tab the navigation asked for. Signed
     * out: the sign-in prompt.
     */
    private fun showAppointments(signedIn: Boolean) {
        val view = requireView()
        val tabs = view.findViewById<TabLayout>(R.id.appointmentTabs)!!
        val pager = view.findViewById<ViewPager>(R.id.appointmentPager)!!
        view.findViewById<View>(R.id.signedOut)!!.isVisible = !signedIn
        tabs.isVisible = signedIn
        pager.isVisible = signedIn
        // The null-adapter check means the tabs and pager are set up only once per view. Signing
        // out later only hides them and keeps the adapter.
        if (signedIn && pager.adapter == null) {
            // childFragmentManager makes the tab pages children of this fragment.
            pager.adapter = AppointmentsPagerAdapter(requireContext(), childFragmentManager)
            tabs.setupWithViewPager(pager)
            // The tab is chosen only on first setup. Without arguments it falls back to tab 0, the
            // first tab.
            pager.currentItem = arguments?.let { YourAppointmentsFragmentArgs.fromBundle(it).startingTab } ?: 0
        }
    }

    /**
     * Throws IllegalStateException naming the fragment when its arguments are null, instead of
     * returning an empty bundle.
     */
    class FragmentArgumentsGetter(private val fragment: Fragment): Function0<Bundle> {
        override operator fun invoke(): Bundle {
            val args = fragment.arguments
            if (args == null) {
                throw IllegalStateException("Fragment $fragment has null arguments")
            }
            return args
        }
    }

    class OwnerFragmentGetter(
        private val fragment: Fragment
    ):Function0<Fragment> {
        override operator fun invoke() = fragment
    }

    class ScopedViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: Function0<ViewModelStoreOwner>,
        private val extrasProducer: Function0<CreationExtras>?,
        private val parameters: ParametersDefinition?
    ): Function0<ViewModel> {
        /**
         * The store is taken from owner on every call. Extras fall back to the fragment's default
         * creation extras when no producer is given. The class resolved is always LoginViewModel,
         * whatever qualifier or parameters are passed.
         */
        override operator fun invoke(): ViewModel {
            val viewModelStore = owner().viewModelStore
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            val scope = fragment.getKoinScope()
            return resolveViewModel(
                LoginViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = scope,
                parameters = parameters
            )
        }
    }

}
