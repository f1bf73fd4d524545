/*
 * Holds a postal address read from JSON; all fields are nullable so absent keys stay null, and
 * country is a nested object.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val city: String?,
    val country: Country?,
    val state: String?,
    val street1: String?,
    val street2: String?,
    val zip: String?
) {
    // Printed with the JSON field names.
    override fun toString(): String =
        "Address(City=$city, Country=$country, State=$state, Street1=$street1, Street2=$street2, Zip=$zip)"
}
