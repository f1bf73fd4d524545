package app.common.api

import okhttp3.HttpUrl

/**
 * Puts the path segments (e.g. "buy/series") under the account URL; null when there is no URL.
 */
fun appendPathSegments(pathSegments: String, accountUrl: HttpUrl?): HttpUrl? =
    accountUrl?.let { pathSegments.toSharedStorageFrom(it) }
