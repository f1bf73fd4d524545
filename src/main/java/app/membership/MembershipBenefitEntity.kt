package app.membership

/**
 * A benefit defined on a membership level, with its expiration rule and quantity.
 */
data class MembershipBenefitEntity(
    val id: Long,
    val levelId: Long,
    val name: String,
    val expirationType: ExpirationType,
    val quantity: BenefitQuantity,
)
