/*
 * Holds a nullable amount and currency code; toString labels them Amount and CurrencyCode.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    val amount: Double?,
    val currencyCode: String?
) {

    override fun toString(): String {
        return "Price(Amount=$amount, CurrencyCode=$currencyCode)"
    }
}
