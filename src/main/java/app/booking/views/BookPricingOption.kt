/*
 * Describes a bookable pricing option by name, duration, price, id and an optional menu action
 * type.
 */
package app.booking.views

internal sealed interface BookPricingOption {
    val itemName: String
    val duration: DurationView
    val price: PricingView
    val pricingOptionId: Long
    val menuActionType: String?
}
