package model

import okhttp3.HttpUrl

enum class LocationGroupType { BRAND, LOCATION }

data class LocationGroupId(val value: String, val type: LocationGroupType)

/**
 * A location group as the app shows it: the brand or one of its locations, with its logo.
 */
data class LocationGroupItem(
    val id: LocationGroupId,
    val name: String,
    val logoUrl: HttpUrl,
    val groupDescription: String
)
