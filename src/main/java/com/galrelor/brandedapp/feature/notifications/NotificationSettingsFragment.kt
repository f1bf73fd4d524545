/*
 * Shows the app's notification channels and sends the user to the matching system notification
 * settings page. The view model's settings LiveData feeds the adapter, and the settings are
 * refreshed on every onStart, so changes made in system settings appear on return. The adapter
 * reports taps through the ClickListener methods. Those route to openChannelSettings, which builds
 * an intent that depends on the item type and API level.
 */
package com.galrelor.brandedapp.feature.notifications

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galrelor.branded.suekolves1.R
import app.ui.binding.NotificationSettingsBinding as FragmentNotificationSettingsBinding
import app.notification.model.NotificationGlobalDisabledItem as AppNotificationInfo
import app.notification.model.NotificationChannelInfo
import app.notification.model.NotificationListItem as NotificationInfo
import app.notifications.NotificationChannelAdapter
import app.notifications.NotificationSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.setupActionBar

class NotificationSettingsFragment : Fragment(R.layout.fragment_notification_settings), NotificationChannelAdapter.ClickListener {

    private val viewModel by viewModel<NotificationSettingsViewModel>()
    /**
     * Created once per fragment instance, so it outlives the view and is attached again to the new
     * RecyclerView in each onViewCreated.
     */
    private val adapter: NotificationChannelAdapter = NotificationChannelAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentNotificationSettingsBinding.bind(view)

        binding.appToolbar.appToolbar.setupActionBar(
            findNavController(),
        )

        with (binding.notificationSettingsList) {
           // The qualifier is needed because inside with, a bare adapter refers to the
           // RecyclerView's own property.
           adapter = this@NotificationSettingsFragment.adapter

            val animator = itemAnimator
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false // Removes that annoying flicker whenever you refresh list data
            }
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second observer.
        viewModel.settings.observe(viewLifecycleOwner) { adapter.setSettings(it) }
    }

    // ----------------------------------- Lifecycle ---------------------------------------------------- >

    override fun onStart() {
        super.onStart()
        // onStart also runs when the user comes back from a system settings activity, so the
        // refreshed list shows any changes made there.
        viewModel.refreshSettings()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ----------------------------------- ClickListener ---------------------------------------------------- >

    /**
     * Opens the app-level system notification settings
     */
    override fun onOpenSettings() {
        // A new app-level item is built so openChannelSettings takes its app branch; that branch
        // never reads the item's constructor flag.
        openChannelSettings(AppNotificationInfo(false), fragment = this)
    }

    /**
     * Opens the system notification settings of the given channel
     */
    override fun onChannelSettingsClick(status: NotificationChannelInfo) {
        openChannelSettings(status, fragment = this)
    }

    override fun onChannelToggled(item: NotificationChannelInfo, enabled: Boolean) {
        Toast.makeText(requireContext(), "Toggle channel state not yet implemented", Toast.LENGTH_SHORT).show()
    }

    /**
     * Open the relevant system notification settings view
     */
    private fun openChannelSettings(info: NotificationInfo, fragment: Fragment) {
        // Channel items open that channel's own system page, whose action exists only from API 26.
        // Below that the when has no matching branch and nothing is launched.
        if (info is NotificationChannelInfo) {
            when {
                Build.VERSION.SDK_INT >= 26 -> {
                    Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                        putExtra(Settings.EXTRA_CHANNEL_ID, info.channelId)
                    }.also(fragment::startActivity)
                }
            }
        } else if (info is AppNotificationInfo) {
            // The action string matches Settings.ACTION_APP_NOTIFICATION_SETTINGS. The type checks
            // run in order, so an item that is a channel info never reaches this branch.
            Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"

                // Before Android O the settings page reads the plain app_package and app_uid
                // extras. From O on it takes the package through Settings.EXTRA_APP_PACKAGE.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    putExtra("app_package", fragment.requireContext().packageName)
                    putExtra("app_uid", fragment.requireContext().applicationInfo.uid)
                } else {
                    putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                }
            }.also(fragment::startActivity)
        }
    }

}
