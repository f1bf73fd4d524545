package app.membership

/**
 * A benefit's quantity is either unlimited or limited to a given available count.
 */
sealed class BenefitQuantity {

    object Unlimited : BenefitQuantity()

    data class Limited(
        val availableQuantity: Int,
    ) : BenefitQuantity()
}
