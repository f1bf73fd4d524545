/*
 * Request payload naming a resource with optional Version parameters, serialized by a
 * Moshi-generated adapter.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.param.version

import com.galrelor.brandedapp.feature.web.data.welvirix.result.version.Version
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionData(val parameters: Version?, val resource: String)
