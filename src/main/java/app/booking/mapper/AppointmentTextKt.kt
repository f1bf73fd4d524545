/*
 * Joins an address into one line: street1, city, state code and zip.
 */
package app.booking.mapper

import app.location.model.AddressEntity

fun AddressEntity.toDisplayString(): String = "$street1, $city, ${state.code} $zip"
