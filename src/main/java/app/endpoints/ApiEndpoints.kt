package app.endpoints

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

// API endpoint URL holders for the application.
object ApiEndpoints {
val versionCheckUrl: HttpUrl = "https://version-service.example/".toHttpUrl()
/**
 * Unlike the other two URLs, this one has no trailing slash.
 */
val bmaUrl: HttpUrl = "https://mobile.example".toHttpUrl()
val apiUrl: HttpUrl = "https://api.example/".toHttpUrl()
}
