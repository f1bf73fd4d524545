/*
 * Category of pricing options; its mutable position is reset from menu groups.
 */
package booking.catalog

data class CategoryOptionEntity(
        val id: Long,
        val locationId: Long,
        val name: String,
        var position: Long
)
