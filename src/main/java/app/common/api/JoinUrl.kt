package app.common.api

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Puts the path of this URL under the given account URL, e.g. a service page under
 * /location/{accountName}.
 */
fun String.joinUrl(accountUrl: HttpUrl): HttpUrl = toHttpUrl().joinPathSegments().toSharedStorageFrom(accountUrl)
