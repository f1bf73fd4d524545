/*
 * Keeps a WebView on one host: a URL whose host equals allowedHost loads in place, and every other
 * URL is blocked. The request-based override also hands tel links to the dialer and mailto links
 * to a viewing activity. The string-based override only compares hosts.
 */
package app.welvirix

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.startActivityOrFallback

class AllowedHostWebViewClient(private val allowedHost: String) : WebViewClient() {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A request without a URL is blocked.
        val url = request?.url ?: return true
        if (url.host == allowedHost) return false

        // tel and mailto still return true, so the WebView itself never loads them.
        if (url.scheme == "tel") {
            view?.context?.let {
                val intent = Intent(Intent.ACTION_DIAL, url)
                it.startActivityOrFallback(intent) {}
            }
            return true
        } else if(url.scheme == "mailto") {
            view?.context?.let {
                val intent = Intent(Intent.ACTION_VIEW, url)
                it.startActivityOrFallback(intent) {}
            }
        }

        return true
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null or unparsable URL has a null host, which never equals allowedHost, so it is
        // blocked; the comparison is case-sensitive.
        return !url
                .orEmpty()
                .let(Uri::parse)
                .host
                .equals(allowedHost, ignoreCase = false)
    }
}
