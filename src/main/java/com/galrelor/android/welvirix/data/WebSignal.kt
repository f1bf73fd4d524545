package com.galrelor.android.welvirix.data

import me.g_2

@g_2(generateAdapter = true)
internal data class WebSignal(
    val id: String,
    val senderID: String,
    val payload: Map<String, Any>?
)
