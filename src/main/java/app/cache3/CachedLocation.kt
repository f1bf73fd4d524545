/*
 * Immutable cache record of one location, holding its id, account name, address parts, nullable
 * coordinates, business contact fields and locale; it extends PricingEntityBase and has an empty
 * companion object.
 */
package app.cache3

import app.entity.PricingEntityBase

data class CachedLocation(
    val locationId: Long,
    val accountName: String,
    val addressStreet1: String,
    val addressStreet2: String,
    val addressStateProvince: String,
    val addressStateProvinceCode: String,
    val addressCity: String,
    val addressCountryCode: String,
    val addressCountryName: String,
    val addressPostalCode: String,
    val latitude: Double?,
    val longitude: Double?,
    val businessName: String,
    val locale: String,
    val description: String,
    val email: String,
    val phone: String,
    val website: String
): PricingEntityBase() {
    companion object
}
