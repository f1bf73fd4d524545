/*
 * Picks one AppConfig value according to the buy option's series and gift card flags.
 */
package app.more

import app.buyoption.BuyOptionPathSegmentsParam
import app.common.api.AppConfig
import usecase.Invocable

class Cf2ValueProvider(private val cf2Repository: AppConfig) : Invocable<BuyOptionPathSegmentsParam?, String?> {

    override fun invoke(p1: BuyOptionPathSegmentsParam?): String? = when {
        p1 == null -> null
        // This branch must precede the single-flag ones: series=true, giftCard=true yields the
        // session token, not the country code.
        p1.series && p1.giftCard -> cf2Repository.getSessionToken()
        p1.series -> cf2Repository.getCountryCode()
        p1.giftCard -> cf2Repository.getClientId()
        else -> null
    }
}
