/*
 * Maps a remote location into a LocationEntity. The id and locale are required and throw
 * IllegalStateException when missing, text fields default to empty strings, and a missing address
 * becomes an all-empty one.
 */
package location.mapping

import com.galrelor.brandedapp.feature.location.data.remote.Location

import app.location.model.AddressEntity
import app.location.model.CountryEntity
import app.location.model.GeolocationEntity
import app.location.model.LocationEntity
import app.location.model.StateEntity

import java.util.Locale

fun Location.toLocationModel(): LocationEntity {
    val resolvedId = this.locationId?.toLong() ?: throw IllegalStateException("Location has no viable LocationId")
    val accountName = accountName ?: ""
    val address = toAddressOrEmpty()
    val businessName = name ?: ""
    val locale = toLocale()
    val description = description ?: ""
    val email = email ?: ""
    val phone = phoneNumber ?: ""
    val website = webSite ?: ""
    val latitude = this.latitude
    val longitude = this.longitude
    // A geolocation is built only when both coordinates are present; a single coordinate is
    // dropped.
    val geolocation = if (latitude != null && longitude != null)
        GeolocationEntity(latitude = latitude, longitude = longitude) else null

    return LocationEntity(resolvedId, accountName, address, businessName, locale, description, email,
            phone, website, geolocation)
}

fun Location.toAddressOrEmpty(): AddressEntity {
    val remoteAddress = address
    if (remoteAddress != null) {
        return remoteAddress.toAddress()
    }
    // Every field is empty; the first one is the city, as in toAddress.
    return AddressEntity("", country = CountryEntity("", ""), state = StateEntity("", ""),
            street1 = "", street2 = "", zip = "")
}

fun Location.toLocale(): Locale {
    // Only a null tag throws here; for example, "en-US" gives the English, United States locale.
    val locale = locale?.let { Locale.forLanguageTag(it) }
            ?: throw IllegalStateException("The Locale value is null from the API response")
    return locale
}
