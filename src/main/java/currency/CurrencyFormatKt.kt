/*
 * Formats a PriceEntity's price with the default locale's currency format, set to the entity's own
 * currency.
 */
package currency

import app.model.PriceEntity
import java.text.NumberFormat

fun PriceEntity.formatCurrency(): String = createCurrencyFormat().format(price)

fun PriceEntity.createCurrencyFormat(): NumberFormat = NumberFormat.getCurrencyInstance().apply {
    currency = this@createCurrencyFormat.currency
}
