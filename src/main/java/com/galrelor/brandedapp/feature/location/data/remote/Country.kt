package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

/**
 * Both fields stay null when the JSON omits them.
 */
@JsonClass(generateAdapter = true)
data class Country (
    val id: Int?,
    val name: String?
) {
    // Printed with the JSON field names.
    override fun toString(): String = "Country(Id=$id, Name=$name)"
}
