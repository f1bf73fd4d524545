package app.membership

/**
 * A benefit expires never, at the next charge, or a number of days after the next accrual.
 */
sealed class ExpirationType {

    object NoExpiration : ExpirationType()

    object OnNextCharge : ExpirationType()

    data class AfterNextAccrual(
        val days: Int,
    ) : ExpirationType()
}
