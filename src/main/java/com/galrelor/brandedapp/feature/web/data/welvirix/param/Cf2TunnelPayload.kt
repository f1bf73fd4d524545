/*
 * Generic envelope pairing a message-type string with typed data, serialized through Moshi.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Cf2TunnelPayload<T>(val messageType: String, val data: T)
