/*
 * Carries the five pricing option values as a data class, so equals and hashCode compare all of
 * them.
 */
package app.booking.views

internal data class BookPricingOptionView(
    override val pricingOptionId: Long,
    override val itemName: String,
    override val duration: DurationView,
    override val price: PricingView,
    override val menuActionType: String?
) : BookPricingOption
