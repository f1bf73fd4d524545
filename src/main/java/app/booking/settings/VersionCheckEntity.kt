/*
 * Outcome of a version check: whether use is allowed, whether an update exists, and an optional
 * store URL, title and message.
 */
package app.booking.settings

import okhttp3.HttpUrl

data class VersionCheckEntity(
    val version: String,
    val allowUse: Boolean,
    val updateAvailable: Boolean,
    val storeUrl: HttpUrl?,
    val title: String?,
    val message: String?
)
