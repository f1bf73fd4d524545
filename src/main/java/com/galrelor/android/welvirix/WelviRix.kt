package com.galrelor.android.welvirix

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.webview.DelegatingWebViewClient
import app.webview.bridge.ResponseSender
import app.webview.bridge.WebViewSignalClient
import com.galrelor.android.welvirix.webview.SignalHandler
import logging.Logger
import signal.AbstractSignalResponder

/**
 * Use this class to be able to communicate and listen for messages located in your web application
 * running within a [WebView].
 */
object WelviRix {

    interface ClientFactory {
        fun createClient(server: ResponseSender): AbstractSignalResponder
    }

    /**
     * Wraps the signal client created by the factory in a web view layer. This will attach a
     * [WebViewClient] to the web view.
     */
    fun init(
        clientFactory: ClientFactory,
        webView: WebView,
        lifecycleOwner: LifecycleOwner,
        webViewClient: WebViewClient
    ): WelviRix {
        val server = WebViewSignalClient(webView)
        val client = clientFactory.createClient(server)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun pauseWebView() {
                Logger.d("Inside addObserver pauseWebView")
                webView.removeJavascriptInterface("Android")
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun resumeWebView() {
                Logger.d("Inside addObserver resumeWebView")

                webView.addJavascriptInterface(SignalHandler(client), "Android")
            }
        })
        with(webView) {
            settings.javaScriptEnabled = true

            this.webViewClient = DelegatingWebViewClient(
                delegate = webViewClient,
                onDOMContentLoadedJs = server.getBootstrapScript(),
            )
        }
        return this
    }
}
