/*
 * Holds one location record read from JSON, with contact fields, a nested Address and coordinates;
 * every field is nullable, so a response that omits any key still decodes. LocationJsonAdapter
 * maps each property to a capitalized JSON name.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val locationId: Int?,
    val name: String?,
    val accountName: String?,
    val description: String?,
    val email: String?,
    val phoneNumber: String?,
    val webSite: String?,
    val address: Address?,
    val longitude: Double?,
    val latitude: Double?,
    val currency: String?,
    val locale: String?
) {
    // Printed with the JSON field names.
    override fun toString(): String =
        "Location(LocationId=$locationId, Name=$name, AccountName=$accountName, Description=$description, " +
            "Email=$email, PhoneNumber=$phoneNumber, WebSite=$webSite, Address=$address, Longitude=$longitude, " +
            "Latitude=$latitude, Currency=$currency, Locale=$locale)"
}
