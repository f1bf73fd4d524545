package app.address

import app.location.model.AddressEntity

/**
 * One line for the geocoder: street lines, city, state, zip and country, skipping blank parts.
 */
fun AddressEntity.format(): String =
    listOf(street1, street2, city, "${state.code} $zip".trim(), country.fullName)
        .filter { it.isNotBlank() }
        .joinToString(", ")
