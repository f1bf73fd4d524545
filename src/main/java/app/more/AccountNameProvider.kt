package app.more

import app.buyoption.BuyOptionAccountNameParam
import app.common.api.AppConfig
import ij.s_2
import usecase.Invocable

class AccountNameProvider(private val cf2Repository: AppConfig) :
    Invocable<BuyOptionAccountNameParam?, s_2> {

    /**
     * A null param throws rather than returning null, as the return type is non-null.
     */
    override fun invoke(p1: BuyOptionAccountNameParam?): s_2 =
        p1?.let { cf2Repository.getWebUrl(it.accountName) }
            ?: throw IllegalArgumentException("Account name is missing")
}
