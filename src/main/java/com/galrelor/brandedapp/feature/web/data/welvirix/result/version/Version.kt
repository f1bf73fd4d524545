package com.galrelor.brandedapp.feature.web.data.welvirix.result.version

import com.squareup.moshi.JsonClass

/**
 * The tunnel protocol version the app speaks.
 */
@JsonClass(generateAdapter = true)
data class Version(val major: Int, val minor: Int, val patch: Int)
