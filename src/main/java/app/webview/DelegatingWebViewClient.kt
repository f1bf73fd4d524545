/*
 * Wraps another WebViewClient and forwards each callback to it unchanged, returning its result,
 * with one exception. On every onLoadResource call it also posts a script into the page that adds
 * a DOMContentLoaded listener running onDOMContentLoadedJs, guarded by a window flag so the
 * listener is added once per page, then logs the URL and forwards. The delegate therefore keeps
 * all navigation, error and request handling decisions.
 */
package app.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import logging.Logger

/**
 * onDOMContentLoadedJs is pasted verbatim into the listener body without escaping, so it must be
 * valid JavaScript statements.
 */
@Suppress("TooManyFunctions")
class DelegatingWebViewClient(
    private val delegate: WebViewClient,
    private val onDOMContentLoadedJs: String,
) : WebViewClient() {

    /**
     * Every override takes nullable parameters and passes them through as received, so null
     * handling is left to the delegate.
     */
    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean
    ): Unit =
        delegate.doUpdateVisitedHistory(view, url, isReload)

    override fun onFormResubmission(
        view: WebView?,
        dontResend: Message?,
        resend: Message?
    ): Unit =
        delegate.onFormResubmission(view, dontResend, resend)

    /**
     * Runs once per loaded resource, so the script is posted many times per page; the
     * window.hasBeenInjected flag makes later runs no-ops, and a new page starts with a fresh
     * window where the flag is unset. A listener added after DOMContentLoaded has already fired is
     * not called for that page.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        // Registers the DOMContentLoaded script only once per page.
        view?.injectJs(
            """
                if(window.hasBeenInjected == undefined) {
                    window.addEventListener('DOMContentLoaded', (event) => {
                        $onDOMContentLoadedJs
                    });
                    window.hasBeenInjected = true;
                    console.log("AndroidP2PClient has been injected.");
                }
            """.trimIndent()
        )

        Logger.log("WebViewClientDelegate", "onLoadResource: $url")

        // The script is only queued through post at this point, so the delegate is called before
        // the script is evaluated.
        delegate.onLoadResource(view, url)
    }

    /**
     * TargetApi only silences lint about the API level; the platform calls this callback only on
     * versions that have it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onPageCommitVisible(view: WebView?, url: String?): Unit =
        delegate.onPageCommitVisible(view, url)

    override fun onPageFinished(view: WebView?, url: String?): Unit =
        delegate.onPageFinished(view, url)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?): Unit =
        delegate.onPageStarted(view, url, favicon)

    override fun onReceivedClientCertRequest(
        view: WebView?,
        request: ClientCertRequest?
    ): Unit =
        delegate.onReceivedClientCertRequest(view, request)

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ): Unit =
        delegate.onReceivedError(view, errorCode, description, failingUrl)

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ): Unit =
        delegate.onReceivedHttpAuthRequest(view, handler, host, realm)

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ): Unit =
        delegate.onReceivedHttpError(view, request, errorResponse)

    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ): Unit =
        delegate.onReceivedLoginRequest(view, realm, account, args)

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ): Unit =
        delegate.onReceivedSslError(view, handler, error)

    /**
     * The delegate's Boolean tells the WebView whether the lost renderer was handled.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean =
        delegate.onRenderProcessGone(view, detail)

    @TargetApi(Build.VERSION_CODES.O_MR1)
    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ): Unit =
        delegate.onSafeBrowsingHit(view, request, threatType, callback)

    override fun onScaleChanged(
        view: WebView?,
        oldScale: Float,
        newScale: Float
    ): Unit =
        delegate.onScaleChanged(view, oldScale, newScale)

    override fun onTooManyRedirects(
        view: WebView?,
        cancelMsg: Message?,
        continueMsg: Message?
    ): Unit =
        delegate.onTooManyRedirects(view, cancelMsg, continueMsg)

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?): Unit =
        delegate.onUnhandledKeyEvent(view, event)

    /**
     * The URL and request overloads of shouldInterceptRequest, shouldOverrideUrlLoading and
     * onReceivedError are each forwarded separately, so whichever one the WebView calls reaches
     * the delegate's matching method and the delegate's own routing between overloads is kept.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ): WebResourceResponse? =
        delegate.shouldInterceptRequest(view, url)

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean =
        delegate.shouldOverrideKeyEvent(view, event)

    /**
     * A true result from the delegate stops the WebView from loading the URL itself.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean =
        delegate.shouldOverrideUrlLoading(view, url)

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ): Unit =
        delegate.onReceivedError(view, request, error)

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? =
        delegate.shouldInterceptRequest(view, request)

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean =
        delegate.shouldOverrideUrlLoading(view, request)
}
