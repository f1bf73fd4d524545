/*
 * Builds the web URL for a buy option's account name through AppConfig.
 */
package app.more

import app.buyoption.BuyOptionAccountNameParam
import app.common.api.AppConfig
import okhttp3.HttpUrl
import usecase.Invocable

class AccountNameProvider(private val cf2Repository: AppConfig) :
    Invocable<BuyOptionAccountNameParam?, HttpUrl> {

    /**
     * A null parameter throws IllegalArgumentException; a present one has its account name passed
     * to getWebUrl.
     */
    override fun invoke(p1: BuyOptionAccountNameParam?): HttpUrl =
        p1?.let { cf2Repository.getWebUrl(it.accountName) }
            ?: throw IllegalArgumentException("Account name is missing")
}
