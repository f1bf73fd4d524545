/*
 * Launcher activity. It loads startup data with the installed version name once, then decides from
 * viewModel.startupData when the result arrives. A version no longer allowed gets a dialog whose
 * only way out is the store. An available update gets a dialog that can also continue. Otherwise
 * the flow continues through SplashStartAction. openIntent picks the first-time screen or the
 * navigation shell by isFtuCompleted, copies the launch categories, and finishes the splash.
 */
package com.galrelor.brandedapp.feature.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.booking.settings.VersionCheckEntity
import app.splash.SplashViewModel
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.ftu.FtuActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity

/**
 * Launcher: loads the startup data and checks the app version, then opens the first-time screen
 * or the navigation shell. A version the server no longer allows stays here with a store link.
 */
class SplashActivity : ThemedActivity() {

    private val viewModel: SplashViewModel by lazy {
        SplashViewModelLazy(this, null, null, null).invoke() as SplashViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Fires on any value; the payload is ignored and startupData is read instead.
        viewModel.result.observe(this) { onStartupDataLoaded() }
        // After recreation with a result already held, loading is skipped; the observer receives
        // the held value again.
        if (savedInstanceState == null || viewModel.result.value == null) {
            // A null versionName becomes "".
            viewModel.loadSplash(packageManager.getPackageInfo(packageName, 0).versionName.orEmpty())
        }
    }

    private fun onStartupDataLoaded() {
        val settings = viewModel.startupData
        when {
            // The not-allowed check comes first, so a disallowed version always blocks even if
            // updateAvailable is set. Null settings go straight on.
            settings != null && !settings.allowUse -> showUpdateDialog(settings, blocking = true)
            settings != null && settings.updateAvailable -> showUpdateDialog(settings, blocking = false)
            else -> SplashStartAction(intent, this).invoke()
        }
    }

    private fun showUpdateDialog(settings: VersionCheckEntity, blocking: Boolean) {
        // Not cancelable, so only a button closes it.
        val builder = AlertDialog.Builder(this)
            .setTitle(settings.title ?: getString(R.string.update_title))
            .setMessage(settings.message ?: getString(R.string.update_message))
            .setCancelable(false)
            .setPositiveButton(R.string.update_action) { _, _ -> openStore(settings) }
        // A blocking dialog has no way past it except the update button.
        if (!blocking) {
            builder.setNegativeButton(R.string.not_now_action) { _, _ -> SplashStartAction(intent, this).invoke() }
        }
        builder.show()
    }

    private fun openStore(settings: VersionCheckEntity) {
        // With no store URL nothing opens, but the activity still finishes.
        settings.storeUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.toString()))) }
        finish()
    }

    companion object {
        /**
         * Opens the first-time screen until it has been shown, else the navigation shell, handing
         * on the launch intent's categories (e.g. notification preferences).
         */
        fun openIntent(activity: SplashActivity, intent: Intent?) {
            val next = Intent(
                activity,
                if (activity.viewModel.isFtuCompleted()) NavigationActivity::class.java else FtuActivity::class.java
            )
            // Only the categories are copied; the launch intent's extras and data are not.
            intent?.categories?.forEach { next.addCategory(it) }
            activity.startActivity(next)
            // Finished so Back does not return to the splash.
            activity.finish()
        }
    }
}
