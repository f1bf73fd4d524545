/*
 * A business location with contact details, locale, address and an optional geolocation, keyed by
 * a numeric id.
 */
package app.location.model

import java.util.Locale

data class LocationEntity(
    val id: Long,
    val accountName: String,
    val address: AddressEntity,
    val businessName: String,
    val locale: Locale,
    val description: String,
    val email: String,
    val phone: String,
    val website: String,
    val geolocation: GeolocationEntity?
)
