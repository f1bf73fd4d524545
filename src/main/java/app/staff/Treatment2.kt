package app.staff

import app.model.PriceEntity
import booking.catalog.CategoryOptionEntity
import org.threeten.bp.Duration

/**
 * A bookable service (pricing option) as one staff member offers it, placed on the location's
 * menu: menuGroupItemId is the menu item it matched, category the menu group it sits in.
 */
data class Treatment2(
    val id: Long,
    val menuGroupItemId: Long,
    val staffId: Long,
    val locationId: Long,
    val name: String,
    val description: String,
    val price: PriceEntity,
    val duration: Duration,
    val category: CategoryOptionEntity,
    val bookableOnline: Boolean,
    val position: Long,
    val menuActionType: String?
)
