/*
 * Money amount with its currency, compared by numeric value and currency code, so 1.0 USD equals
 * 1.00 USD.
 */
package app.model

import java.math.BigDecimal
import java.util.Currency

class PriceEntity(
    val price: BigDecimal,
    val currency: Currency
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PriceEntity
        // compareTo ignores scale, unlike BigDecimal.equals.
        if (price.compareTo(other.price) != 0) return false
        if (currency.currencyCode != other.currency.currencyCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Scale-independent, to agree with the compareTo-based equals
        return 31 * price.stripTrailingZeros().hashCode() + currency.hashCode()
    }

    override fun toString(): String {
        // The symbol follows the default locale, giving for example "$2.50 (USD)" in a US locale.
        return "${currency.symbol}${price} (${currency.currencyCode})"
    }
}
