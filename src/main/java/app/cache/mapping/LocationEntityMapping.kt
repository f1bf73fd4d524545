package app.cache.mapping

import app.cache3.CachedLocation
import app.location.model.AddressEntity
import app.location.model.CountryEntity
import app.location.model.GeolocationEntity
import app.location.model.LocationEntity
import app.location.model.LocationSortOrder
import app.location.model.StateEntity
import app.query.PagedQueryParams
import cache.locations.GetAllLocationsCacheParam
import java.util.Locale

/**
 * Geolocation is restored only when both latitude and longitude were stored.
 */
fun toLocationEntity(location: CachedLocation): LocationEntity = with(location) {
    val latitude = latitude
    val longitude = longitude
    LocationEntity(
        locationId,
        accountName,
        AddressEntity(
            addressCity,
            CountryEntity(addressCountryName, addressCountryCode),
            StateEntity(addressStateProvince, addressStateProvinceCode),
            addressStreet1,
            addressStreet2,
            addressPostalCode
        ),
        businessName,
        Locale.forLanguageTag(locale),
        description,
        email,
        phone,
        website,
        if (latitude != null && longitude != null) GeolocationEntity(latitude, longitude) else null
    )
}

/**
 * Sort orders become location columns; the buy flags become 1/0 filters, and null means no filter.
 * The paged cache lists are the viewed (recently selected) locations, so they keep only locations
 * with an access row, the most recently viewed first, as countLocations counts them.
 */
fun toLocationsCacheParam(params: PagedQueryParams): GetAllLocationsCacheParam = GetAllLocationsCacheParam(
    params.page,
    params.pageSize,
    params.sortBy.orEmpty().map { (order, ascending) -> order.toColumn() to ascending } +
        ("location_access.last_accessed" to false),
    true,
    params.buySeries?.let { if (it) 1 else 0 },
    params.buyGc?.let { if (it) 1 else 0 }
)

private fun LocationSortOrder.toColumn(): String = when (this) {
    LocationSortOrder.ID -> "location.location_id"
    LocationSortOrder.COUNTRY -> "location.country_name"
    LocationSortOrder.STATE -> "location.state"
    LocationSortOrder.NAME -> "location.business_name"
}
