package app.common.api

import ij.s_2

internal fun s_2.joinPathSegments(): String {
    // Adds no leading or trailing slash, and an empty list gives an empty string.
    return e().joinToString("/")
}

fun String.toSharedStorageFrom(baseUrl: s_2): s_2 = baseUrl.j().a(this).g()
