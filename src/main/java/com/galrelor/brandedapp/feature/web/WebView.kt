/*
 * Ties a WebView to a LifecycleOwner through bindLifecycle, which registers an annotated observer.
 */
package com.galrelor.brandedapp.feature.web

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

internal fun createLifecycleObserver(webView: WebView) = object : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeWebView() {
        with(webView) {
            // resume js execution
            onResume()
            // Timers are resumed after onResume, the reverse of the pause order.
            resumeTimers()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseWebView() {
        with(webView) {
            // pause js execution and timers
            pauseTimers()
            onPause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyWebView() {
        // After destroy the WebView must not be used again.
        webView.destroy()
    }
}

fun WebView.bindLifecycle(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(createLifecycleObserver(this))
}
