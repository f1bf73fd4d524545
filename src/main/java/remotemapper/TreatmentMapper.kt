package remotemapper

import app.mapping2.employeeTreatments
import app.mapping2.requestedPrice
import app.mapping2.toLocationItem
import app.mapping2.toPriceFromDouble
import app.mapping2.totalDuration
import app.mapping2.toTreatmentItem
import app.staff.Treatment2
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import menu.MenuGroupEntity
import org.threeten.bp.Duration

/**
 * A treatment one staff member offers, placed on the menu: the matched menu item gives its
 * position, action type and id, the menu group its category (the treatment's own category when the
 * item is in no group). The staff member's own price and duration stand where the treatment
 * lists them.
 */
object TreatmentMapper {
    fun map(
        treatment: Treatment,
        locationId: Long,
        staffId: Int,
        position: Long,
        menuActionType: String?,
        menuGroupItemId: Int,
        menuGroup: MenuGroupEntity?
    ): Treatment2 {
        val item = treatment.toTreatmentItem(locationId, position, menuActionType)
        val own = treatment.employeeTreatments?.firstOrNull { it.EmployeeID == staffId }
        return Treatment2(
            id = item.id,
            menuGroupItemId = menuGroupItemId.toLong(),
            staffId = staffId.toLong(),
            locationId = locationId,
            name = item.name,
            description = item.description,
            price = own?.requestedPrice?.let { toPriceFromDouble(it, item.price.currency.currencyCode) } ?: item.price,
            duration = own?.totalDuration?.let { Duration.ofMinutes(it.toLong()) } ?: item.duration,
            category = menuGroup?.toLocationItem(locationId) ?: item.parentCategory,
            bookableOnline = item.bookableOnline,
            position = position,
            menuActionType = menuActionType
        )
    }
}
