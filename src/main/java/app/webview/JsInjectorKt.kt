/*
 * Queues evaluateJavascript on the view's thread through post, ignoring the script's result.
 */
package app.webview

import android.webkit.WebView

import logging.Logger

fun WebView.injectJs(js: String) {
    post {
        Logger.debug("Injecting Update (${js.length} chars)")
        this.evaluateJavascript(js, null)
    }
}
