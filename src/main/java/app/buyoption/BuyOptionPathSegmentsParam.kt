/*
 * Holds two mutable flags, series and giftCard, both false by default.
 */
package app.buyoption

data class BuyOptionPathSegmentsParam(
    var series: Boolean = false,
    var giftCard: Boolean = false
)
