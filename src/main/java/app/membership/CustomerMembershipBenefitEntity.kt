package app.membership

import time.DateTime

/**
 * One customer's membership benefit: the benefit definition plus its own quantity, status and a
 * next charge date that may be null.
 */
data class CustomerMembershipBenefitEntity(
    val id: Long,
    val membershipId: Long,
    val levelName: String,
    val isExpired: Boolean,
    val membershipBenefit: MembershipBenefitEntity,
    val quantity: BenefitQuantity,
    val nextChargeDate: DateTime?,
    val status: MembershipStatus,
)
