/*
 * Value record of which menu item kinds one location offers, one boolean flag per kind.
 */
package app.cache

import app.entity.PricingEntityBase

data class CachedMenuItemType(
    val locationId: Long,
    val services: Boolean,
    val products: Boolean,
    val series: Boolean,
    val giftCertificates: Boolean,
    val contracts: Boolean,
    val packages: Boolean
) : PricingEntityBase() {
    companion object
}
