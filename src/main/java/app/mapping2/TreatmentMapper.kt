/*
 * Converts a remote treatment into a pricing option entity. It throws IllegalStateException when
 * the duration, price, currency code or amount is missing. Price and duration ranges start from
 * the treatment's own value and widen to cover its employee treatments. Missing ids become -1, and
 * a missing category or subcategory becomes a placeholder entry at the given location.
 */
package app.mapping2

import app.model.toPriceFromDouble
import booking.catalog.CategoryOptionEntity
import booking.catalog.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeTreatment
import org.threeten.bp.Duration

fun Treatment.toTreatmentItem(locationId: Long, position: Long, menuActionType: String?): PricingOptionEntity {
    val pricingOptionIdentifier = treatmentId?.toLong() ?: -1L
    val pricingOptionName = name ?: ""
    val pricingOptionDescription = description ?: ""
    // The duration is read as whole minutes and kept as the base value for the duration range.
    val pricingOptionPaddedDuration = Duration.ofMinutes((treatmentDuration ?: error("No suitable TotalDuration found")).toLong())
    val treatmentPrice = price ?: error("No suitable CurrencyCode found")
    val currencyCode = treatmentPrice.currencyCode ?: error("No suitable CurrencyCode found")
    val amount = treatmentPrice.amount ?: error("No suitable Price found")
    val pricingOptionPrice = toPriceFromDouble(amount, currencyCode)

    // Employees without a requested price are skipped; a null or empty result leaves both bounds
    // at the base amount.
    val prices = employeeTreatments?.mapNotNull { treatment: EmployeeTreatment -> treatment.requestedPrice }
    val pricesMin = (prices?.minOrNull() ?: amount)
    val pricesMax = (prices?.maxOrNull() ?: amount)

    // The clamp keeps the base amount inside the range. For example, base 30 with employee prices
    // 35 and 40 gives min 30 and max 40.
    val pricesMinFinal = Math.min(amount, pricesMin)
    val pricesMaxFinal = Math.max(amount, pricesMax)

    val minimumPrice = toPriceFromDouble(pricesMinFinal, currencyCode)
    val maximumPrice = toPriceFromDouble(pricesMaxFinal, currencyCode)

    val durations = employeeTreatments?.mapNotNull { treatment: EmployeeTreatment -> treatment.totalDuration }
    // Employee durations are minutes as well, compared directly with the base minutes.
    val durationMin = (durations?.minOrNull()?.toLong() ?: pricingOptionPaddedDuration.toMinutes())
    val durationMax = (durations?.maxOrNull()?.toLong() ?: pricingOptionPaddedDuration.toMinutes())

    val durationMinInt = Math.min(pricingOptionPaddedDuration.toMinutes(), durationMin)
    val durationMaxInt = Math.max(pricingOptionPaddedDuration.toMinutes(), durationMax)

    val minimumDuration = Duration.ofMinutes(durationMinInt)
    val maximumDuration = Duration.ofMinutes(durationMaxInt)

    // Placeholders differ only in position: 0 for category, 1 for subcategory.
    val pricingOptionCategory = this.category?.toLocationItem(locationId) ?: CategoryOptionEntity(-1, locationId, "", 0)
    val pricingOptionSubCategory = this.subCategory?.toLocationItem(locationId) ?: CategoryOptionEntity(-1, locationId, "", 1)
    val pricingOptionBookableOnline = allowCustomersToBookOnline ?: false

    return PricingOptionEntity(
        pricingOptionIdentifier, pricingOptionName, pricingOptionDescription, pricingOptionPaddedDuration, minimumDuration, maximumDuration,
        pricingOptionPrice, minimumPrice, maximumPrice, pricingOptionCategory, pricingOptionBookableOnline, position, menuActionType
    )
}
