/*
 * Shows a web page inside the app in a WebView. The page comes either from a path that the view
 * model turns into a URL, or from a full URL that the view model adds a source to. onCreate sets
 * up the toolbar, observes the view model's errors and ties the WebView to the activity lifecycle.
 * It then loads the page, or first opens a modal sign-in if the user is logged out. Each
 * ApiErrorException is routed by account type to a dialog that retries a token, offers sign-in or
 * closes the screen. The sign-in result returns through onActivityResult under the request code
 * 3888.
 */
package com.galrelor.brandedapp.feature.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import analytics.AnalyticsManager
import analytics2.AnalyticsEvent
import app.common.api.AccountType
import apierror.ApiErrorException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrelor.android.welvirix.WelviRix
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.branded.suekolves1.R
import logging.Logger
import app.cache2.NetworkStateProvider
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionExpiredException
import ui.setNavigationIconAndListener
import ui.setTitleText
import app.welvirix.AllowedHostWebViewClient
import app.welvirix.WelviRixViewModel

/**
 * WebCf2Activity - enables containment of any Cf2 solution embedded in a URL from within the app
 */
class WebCf2Activity : ThemedActivity() {

    /**
     * Network state provider resolved from Koin on first use; only loadContent reads it.
     */
    private val service by lazy { getKoin().get<NetworkStateProvider>() }
    private val viewModel by viewModel<WelviRixViewModel>()

    /**
     * Gives "" when the extras bundle is missing, when the key is missing, or when the key holds
     * null, because the elvis catches the null from getString.
     */
    private val pathSegments by lazy {
        intent.extras?.run {
            if (containsKey("INTENT_EXTRA.PATH_SEGMENTS")) getString("INTENT_EXTRA.PATH_SEGMENTS") else ""
        } ?: ""
    }

    /**
     * Read only when pathSegments is blank.
     */
    private val url by lazy {
        intent.extras?.run {
            if (containsKey("INTENT_EXTRA.URL")) getString("INTENT_EXTRA.URL") else ""
        } ?: ""
    }

    private val title by lazy {
        intent.extras?.run {
            if (containsKey("INTENT_EXTRA.TITLE")) getString("INTENT_EXTRA.TITLE") else ""
        } ?: ""
    }

    companion object {
        /**
         * A null title is stored as given and later shown as "", since the title reader maps null
         * to "".
         */
        fun createPathIntent(context: Context, title: String?, pathSegments: String): Intent {
            return Intent(context, WebCf2Activity::class.java).apply {
                Bundle().run {
                    putString("INTENT_EXTRA.TITLE", title)
                    putString("INTENT_EXTRA.PATH_SEGMENTS", pathSegments)
                    putExtras(this)
                }
            }
        }

        /**
         * Sets the URL key only, so pathSegments stays "" and loadContent takes the URL branch.
         */
        fun createUrlIntent(context: Context, title: String?, url: String): Intent {
            return Intent(context, WebCf2Activity::class.java).apply {
                Bundle().run {
                    putString("INTENT_EXTRA.TITLE", title)
                    putString("INTENT_EXTRA.URL", url)
                    putExtras(this)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    private fun configureWebView(view: WebView) {
        // Static call, so it applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // Wide viewport with overview mode fits the page to the screen width; pinch zoom works but
        // no on-screen zoom buttons are drawn.
        view.settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        // Navigation goes through a client built for the current environment, and that same
        // instance is handed to WelviRix.
        val webViewClient = AllowedHostWebViewClient(viewModel.environmentName)
        view.webViewClient = webViewClient
        // configureWebView runs on every loadContent, so each load builds a new client and calls
        // WelviRix.init again.
        WelviRix.init(viewModel.welviRixCallbackFactory, view, this, webViewClient)
    }

    private fun loadContent() {
        // Network is checked once per load with no listener, so the offline text stays until
        // loadContent runs again, for example after a successful sign-in.
        if (service.isNetworkAvailable()) {
            // content state
            findViewById<NestedScrollView>(R.id.scroll_view).visibility = View.GONE
            findViewById<WebView>(R.id.webView).visibility = View.VISIBLE

            // load the URL or PATH
            findViewById<WebView>(R.id.webView).also { webView ->
                configureWebView(webView)
                // A non-blank path wins: "a/b" goes to buildUrlFromPath, while "" or "  " falls
                // back to url, which may itself be "".
                val targetUrl = if (pathSegments.isNotBlank()) {
                    viewModel.buildUrlFromPath(pathSegments)
                } else {
                    viewModel.addSourceToUrl(url)
                }
                Logger.i("Loading URL: $targetUrl")
                findViewById<WebView>(R.id.webView).loadUrl(targetUrl)
            }
        } else {
            // no network state
            findViewById<NestedScrollView>(R.id.scroll_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text).setText(R.string.no_network_error)
            findViewById<WebView>(R.id.webView).visibility = View.GONE
        }
    }

    private fun launchLogin() {
        // 3888: request code for the sign-in screen result
        startActivityForResult(AuthenticationActivity.loginIntent(this, isModal = true, allowSkip = false), 3888)
    }

    /**
     * The dismiss listener fires for the button, back and outside taps, so every exit from this
     * dialog closes the activity.
     */
    private fun showGenericError() {
        MaterialAlertDialogBuilder(this).apply {
            setMessage(R.string.generic_network_error)
            setNegativeButton(R.string.action_dismiss, null)
            setOnDismissListener {
                finish()
            }
            show()
        }
    }

    private fun showSessionExpired(error: SessionExpiredException) {
        // The error is reported to analytics before the dialog is shown.
        AnalyticsManager.dispatchError(AnalyticsEvent.create("loginError", "sessionExpired"), error)

        // Cancel and Dismiss both finish; only the sign-in button keeps the screen open, and its
        // result arrives in onActivityResult.
        MaterialAlertDialogBuilder(this).apply {
            setOnCancelListener {
                finish()
            }
            setMessage(R.string.web_session_expired)
            setPositiveButton(R.string.sign_in_action) { _, _ ->
                launchLogin()
            }
            setNegativeButton(R.string.action_dismiss) { _, _ ->
                finish()
            }
            show()
        }
    }

    private fun handleError(error: ApiErrorException) {
        // ANONYMOUS goes to a dialog that retries the anonymous token, and CONSUMER to session or
        // user-token handling; UNKNOWN has no retry and ends in finish.
        when (error.accountType) {
            AccountType.ANONYMOUS -> handleAnonymousError(error)
            AccountType.CONSUMER -> handleConsumerError(error)
            AccountType.UNKNOWN -> showGenericError()
        }
    }

    /**
     * "Try again" keeps the activity open and asks the view model to retry the anonymous token
     * with the error's account type and tag.
     */
    private fun showRetryDialog(error: ApiErrorException) {
        MaterialAlertDialogBuilder(this).apply {
            setMessage(R.string.no_network_error)
            setOnCancelListener {
                finish()
            }
            setPositiveButton(R.string.action_try_again) { _, _ ->
                viewModel.retryAnonymousToken(error.accountType, error.tag)
            }
            setNegativeButton(R.string.action_dismiss) { _, _ ->
                finish()
            }
            show()
        }
    }

    private fun handleAnonymousError(error: ApiErrorException) {
        showRetryDialog(error)
    }

    /**
     * Same as showRetryDialog except the retry is for the user token.
     */
    private fun showRetryDialogWithRefresh(error: ApiErrorException) {
        MaterialAlertDialogBuilder(this).apply {
            setMessage(R.string.no_network_error)
            setOnCancelListener {
                finish()
            }
            setPositiveButton(R.string.action_try_again) { _, _ ->
                viewModel.retryUserToken(error.accountType, error.tag)
            }
            setNegativeButton(R.string.action_dismiss) { _, _ ->
                finish()
            }
            show()
        }
    }

    private fun handleConsumerError(error: ApiErrorException) {
        // An expired session needs a new sign-in rather than a retry; any other consumer error
        // gets the retry dialog.
        if (error.originalError is SessionExpiredException) {
            showSessionExpired(error.originalError as SessionExpiredException)
        } else {
            showRetryDialogWithRefresh(error)
        }
    }

    /**
     * With RESULT_OK, the current errors value decides the next step. A pending ApiErrorException
     * retries the user token; with none, the page loads. Any other result closes the screen,
     * because the page is not shown without sign-in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3888) {
            if (resultCode == Activity.RESULT_OK) {
                val error = viewModel.errors.value as? ApiErrorException
                if (error != null) {
                    viewModel.retryUserToken(error.accountType, error.tag)
                } else {
                    loadContent()
                }
            } else {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Web history is walked first; the safe call lets a missing view fall through to the
        // default back behaviour.
        if (findViewById<WebView>(R.id.webView)?.canGoBack() == true) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webcf2)

        findViewById<Toolbar>(R.id.app_toolbar)
            .setTitleText(title)
            .setNavigationIconAndListener(R.drawable.ic_close)

        // The observer is scoped to this activity, and values that are not ApiErrorException are
        // ignored.
        viewModel.errors.observe(this) { error ->
            if (error is ApiErrorException) {
                handleError(error)
            }
        }

        setSupportActionBar(findViewById(R.id.app_toolbar))
        // Bound before any load, so pause, resume and destroy follow the activity from the start.
        findViewById<WebView>(R.id.webView).bindLifecycle(this)

        // Logged-out users see no content until sign-in returns RESULT_OK.
        if (viewModel.isLoggedIn()) {
            loadContent()
        } else {
            launchLogin()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Calls the superclass directly, skipping the web-history step in onBackPressed, so
            // the toolbar home button always leaves the screen.
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            else -> false
        }
    }
}
