/*
 * Extensions that turn an HttpUrl's encoded path into text and append encoded segments to a base
 * URL.
 */
package app.common.api

import okhttp3.HttpUrl

internal fun HttpUrl.joinPathSegments(): String {
    return encodedPathSegments.joinToString("/")
}

/**
 * The string is split on '/' and added as already encoded, so "a/b" on base /x gives /x/a/b.
 */
fun String.toSharedStorageFrom(baseUrl: HttpUrl): HttpUrl = baseUrl.newBuilder().addEncodedPathSegments(this).build()
