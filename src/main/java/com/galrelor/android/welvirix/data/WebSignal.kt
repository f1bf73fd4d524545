/*
 * Carries one web-page signal: id, sender and optional payload map.
 */
package com.galrelor.android.welvirix.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WebSignal(
    val id: String,
    val senderID: String,
    val payload: Map<String, Any>?
)
