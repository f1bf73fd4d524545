package app.welvirix

import okhttp3.HttpUrl

/**
 * The host of the web application's environment; only pages on it stay inside the WebView.
 */
val HttpUrl.environmentName: String
    get() = host
