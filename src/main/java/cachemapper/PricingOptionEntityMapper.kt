package cachemapper

import app.model.toPriceFromString
import app.staff.Treatment2
import mapper.toLocation
import org.threeten.bp.Duration
import pricing.PricingOptionEntity

/**
 * A cached staff pricing option, joined with its category row, back as the service; the reverse of
 * mappers.toPricingOptionEntity.
 */
object PricingOptionEntityMapper {
    fun map(entity: PricingOptionEntity): Treatment2 = with(entity.option) {
        Treatment2(
            id = pricingOptionId,
            menuGroupItemId = menuGroupItemId,
            staffId = staffId,
            locationId = locationId,
            name = name,
            description = description,
            price = toPriceFromString(price, currency),
            duration = Duration.ofMillis(duration.toLong()),
            category = entity.options.first().toLocation(),
            bookableOnline = isBookableOnline,
            position = position,
            menuActionType = menuActionType
        )
    }
}
