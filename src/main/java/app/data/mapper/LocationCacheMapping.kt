package app.data.mapper

import app.cache3.CachedLocation
import app.location.model.LocationEntity

/**
 * A location without geolocation is stored with null latitude and longitude.
 */
fun LocationEntity.cache(): CachedLocation = CachedLocation(
    id,
    accountName,
    address.street1,
    address.street2,
    address.state.fullName,
    address.state.code,
    address.city,
    address.country.code,
    address.country.fullName,
    address.zip,
    geolocation?.latitude,
    geolocation?.longitude,
    businessName,
    locale.toLanguageTag(),
    description,
    email,
    phone,
    website
)
