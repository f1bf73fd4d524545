package mappers

import app.staff.Treatment2
import pricing.PricingOption

/**
 * Converts a [Treatment2] into the cached `staff_pricing_option` row [PricingOption]
 */
fun Treatment2.toPricingOptionEntity(locationId: Long): PricingOption {
	// The price becomes a plain decimal string with its currency code beside it. The duration
	// narrows to Int milliseconds, as the pricing_option cache stores it.
	return PricingOption(
			pricingOptionId = this.id,
			menuGroupItemId = this.menuGroupItemId,
			staffId = this.staffId,
			locationId = locationId,
			name = this.name,
			description = this.description,
			price = this.price.price.toPlainString(),
			currency = this.price.currency.currencyCode,
			duration = this.duration.toMillis().toInt(),
			categoryId = this.category.id,
			isBookableOnline = this.bookableOnline,
			position = this.position,
			menuActionType = this.menuActionType
	)
}
