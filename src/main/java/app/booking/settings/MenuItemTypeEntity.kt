/*
 * Per-location flags telling which kinds of menu items a location offers.
 */
package app.booking.settings

data class MenuItemTypeEntity(
    val locationId: Long,
    val services: Boolean,
    val products: Boolean,
    val series: Boolean,
    val giftCertificates: Boolean,
    val contracts: Boolean,
    val packages: Boolean
)
