/*
 * Wires each row of the More screen to its destination, then reacts to the view model's live data.
 * Login status switches the signed-in rows. Buying-option groups fill the single TalleLiaAdapter.
 * The location flags drive a tip and the location row. Each location state renames the location
 * row and asks for fresh buying options. Tips go through showCoachMarkBelow on the root view,
 * under fixed tags. The companion's functions take the fragment as an argument and reach its view
 * model and tips from outside.
 */
package com.galrelor.brandedapp.feature.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.auth2.AuthorizationState
import app.functional.Result
import app.tallelia.TalleLiaAdapter
import app.tooltip.showCoachMarkBelow
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.social.SocialMediaActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import feature.more.MoreViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * The More tab: who is signed in, the location and its buying options, the profile, notification
 * settings, social media and privacy policy links, sign in or out, and the app version.
 */
class MoreFragment : Fragment(R.layout.fragment_more) {

    /**
     * Made on first use by the provider and cast to MoreViewModel. The cast throws if the provider
     * yields another type.
     */
    internal val viewModel by lazy {
        MoreFragmentViewModelProvider(this, null, MoreFragmentProvider(this), null, null).invoke() as MoreViewModel
    }

    /**
     * One adapter for the fragment's whole life. It is attached to each new RecyclerView, so
     * options already added survive a view rebuild.
     */
    private val buyingOptions = TalleLiaAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.find<RecyclerView>(R.id.moreBuyingOptions).adapter = buyingOptions
        view.find<View>(R.id.moreLocation).setOnClickListener {
            startActivity(ChooseLocationActivity.createIntent(requireContext()))
        }
        view.find<View>(R.id.moreEditProfile).setOnClickListener {
            // Opens the "account/profile" path of the selected location's web pages.
            startActivity(WebCf2Activity.buildPurchaseIntent(requireContext(), getString(R.string.more_edit_profile), "account/profile"))
        }
        view.find<View>(R.id.moreNotificationSettings).setOnClickListener {
            findNavController().navigate(R.id.notificationSettingsFragment)
        }
        view.find<View>(R.id.moreSocialMedia).setOnClickListener {
            startActivity(Intent(requireContext(), SocialMediaActivity::class.java))
        }
        view.find<View>(R.id.morePrivacyPolicy).setOnClickListener {
            // The URL comes from the view model and opens outside the app.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.getPrivacyPolicyUrl())))
        }
        view.find<View>(R.id.moreSignIn).setOnClickListener {
            startActivity(AuthenticationActivity.loginIntent(requireContext(), isModal = true))
        }
        // Only the view model is told. The rows switch when loginStatus changes.
        view.find<View>(R.id.moreSignOut).setOnClickListener { viewModel.signOut() }
        // The version text is formatted into the more_version string.
        view.find<TextView>(R.id.moreVersion).text = getString(R.string.more_version, viewModel.getAppVersion())

        // Only AUTHORIZED counts as signed in; any other state shows the signed-out rows.
        viewModel.loginStatus.observe(viewLifecycleOwner) { showLoginStatus(it == AuthorizationState.AUTHORIZED) }
        viewModel.talleLia.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                // Clearing first lets a new success replace the groups rather than append to them.
                // A failure leaves the last groups in place.
                buyingOptions.clearOptions()
                // Each group gets its own click handler, built with this fragment.
                result.value.forEach { group -> buyingOptions.addOption(group, MoreFragmentTalleLiaClick(group, this)) }
            }
        }
        // The flag keeps its last value: a tip the store holds as consumed doesn't show again.
        viewModel.locationSelectionFlagLive.observe(viewLifecycleOwner) { showLocationChosenTip(it && !viewModel.isOpen) }
        viewModel.locationChangeFlagLive.observe(viewLifecycleOwner) {
            // Hands the flag and the location row to the toggle each time the flag changes.
            MoreFragmentVisibilityToggle(it, this).invoke(view.find(R.id.moreLocation))
        }
        // The stored location, then each new one: the row names it and the buying options are its own.
        viewModel.locationState.observe(viewLifecycleOwner) {
            // A null state gives an empty name in the template.
            view.find<TextView>(R.id.moreLocation).text = getString(R.string.more_location, it?.selectedLocationName.orEmpty())
            // Every location emission, including the first stored one, reloads buying options,
            // which arrive through talleLia.
            viewModel.refreshTalleLia()
        }
    }

    private fun showLoginStatus(signedIn: Boolean) {
        // Observers can fire without a view; then nothing changes.
        val view = view ?: return
        view.find<TextView>(R.id.moreEmail).apply {
            // The text is cleared when signed out, so no old address stays behind a hidden row.
            text = if (signedIn) getString(R.string.more_signed_in_as, viewModel.getCustomerEmail().orEmpty()) else ""
            isVisible = signedIn
        }
        // Edit profile and sign out follow sign-in, and the sign-in row is always the opposite.
        view.find<View>(R.id.moreEditProfile).isVisible = signedIn
        view.find<View>(R.id.moreSignOut).isVisible = signedIn
        view.find<View>(R.id.moreSignIn).isVisible = !signedIn
    }

    /** Until it is dismissed, the "location chosen" tip shows below the location; dismissing saves it as seen. */
    private fun showLocationChosenTip(show: Boolean) {
        // With no view or no location row, no tip is shown.
        val anchor = view?.findViewById<View>(R.id.moreLocation) ?: return
        if (show) {
            // A false value shows nothing and does not hide a tip already on screen.
            showTip(anchor, R.string.tooltip_more_location_chosen, LOCATION_CHOSEN_TAG, MoreFragmentOptionsConfigurer, MoreFragmentPopupServiceConfigurer(this))
        }
    }

    private fun showTip(
        anchor: View,
        textId: Int,
        tag: String,
        options: Function1<app.tooltip.TooltipBuilder2, Unit>,
        popup: Function1<popup.TooltipPresenter, Unit>,
    ) {
        // The tip is placed in the fragment's root. If the root is not a ViewGroup, nothing is
        // shown.
        val root = view as? ViewGroup ?: return
        showCoachMarkBelow(root, anchor, textId, tag, options, popup)
    }

    /**
     * requireViewById throws when no view has the id, so a layout without one of these rows fails
     * at once instead of later with a null.
     */
    private fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)

    companion object {
        private const val LOCATION_CHOSEN_TAG = "moreLocationChosenTooltip"
        // Passed as the tag in showPopup and searched for in hidePopup, so hidePopup finds the tip
        // showPopup added.
        private const val LOCATION_CHANGED_TAG = "moreLocationChangedTooltip"

        // Lets code outside the class, holding only the fragment, reach its internal view model.
        internal fun viewModelOf(fragment: MoreFragment): MoreViewModel = fragment.viewModel

        /** The "location changed" tip below [view]; dismissing it marks the change as handled. */
        fun showPopup(fragment: MoreFragment, view: View) {
            fragment.showTip(view, R.string.tooltip_more_location_changed, LOCATION_CHANGED_TAG, MorePopupOptionsConfigurer, MorePopupServiceConfigurer(fragment))
        }

        /** Takes the "location changed" tip away, if it shows. */
        fun hidePopup(fragment: MoreFragment, view: View) {
            // Searches the whole window from its root for the tagged view and clicks it, so hiding
            // goes through the same handling as a tap. If no such view exists, nothing happens.
            view.rootView.findViewWithTag<View>(LOCATION_CHANGED_TAG)?.performClick()
        }
    }
}
