/*
 * Builds price entities from Double, String or BigDecimal amounts plus an ISO currency code, each
 * path ending in toPriceFromDecimal.
 */
package app.model

import java.math.BigDecimal
import java.util.Currency

fun Double.toPriceFromDouble(currencyCode: String): PriceEntity {
    // Goes through the double's string form, so 0.1 becomes 0.1 and not its long binary expansion.
    val decimal: BigDecimal = this.toBigDecimal()
    return decimal.toPriceFromDecimal(currencyCode)
}

fun String.toPriceFromString(currencyCode: String): PriceEntity {
    val decimal = BigDecimal(this)
    return decimal.toPriceFromDecimal(currencyCode)
}

/** The same as [String.toPriceFromString], for callers that pass the amount first. */
@JvmName("toPriceFromAmount")
fun toPriceFromString(amount: String, currencyCode: String): PriceEntity = amount.toPriceFromString(currencyCode)

fun BigDecimal.toPriceFromDecimal(currencyCode: String): PriceEntity {
    // An unknown currency code throws IllegalArgumentException.
    val currency = Currency.getInstance(currencyCode)
    return PriceEntity(this, currency)
}
