/*
 * Extension functions turn remote membership benefit records into domain entities, with no shared
 * state. toCustomerMembership builds the customer entity and hands the nested benefit to
 * toMembershipBenefit, which combines the expiration and quantity mappers. The customer's own
 * quantity and status come from the customer-side helpers.
 */
package app.membership.mapping

import app.membership.BenefitQuantity
import app.membership.CustomerMembershipBenefitEntity as CustomerMembership
import app.membership.ExpirationType
import app.membership.MembershipBenefitEntity
import app.membership.MembershipStatus
import com.galrelor.brandedapp.feature.memberships.data.remote.CustomerMembershipBenefit
import com.galrelor.brandedapp.feature.memberships.data.remote.MembershipBenefit
import org.threeten.bp.ZonedDateTime

// Expiration type ids: 2 never expires, 3 expires a number of days after the next accrual.
fun MembershipBenefit.toBenefitSpecifics(): ExpirationType {
    // A null id, like any id other than 2 or 3, matches neither branch.
    when (expirationTypeId?.toInt()) {
        2 -> return ExpirationType.NoExpiration

        // Type 3 without daysTillExpiration falls through, so id 3 with null days yields
        // OnNextCharge.
        3 -> if (daysTillExpiration != null) {
            return ExpirationType.AfterNextAccrual(daysTillExpiration)
        }
    }
    return ExpirationType.OnNextCharge
}

/**
 * Unlimited ignores the count, and a limited benefit with a null availableQuantity becomes
 * Limited(0).
 */
fun CustomerMembershipBenefit.toCustomerBenefitCapacity(): BenefitQuantity =
    if (isUnlimited) BenefitQuantity.Unlimited else BenefitQuantity.Limited(availableQuantity = availableQuantity ?: 0)

/**
 * Same rule as the customer version, but the limit comes from freeItemQuantity.
 */
fun MembershipBenefit.toBenefitCapacity(): BenefitQuantity =
    if (isUnlimited) BenefitQuantity.Unlimited else BenefitQuantity.Limited(availableQuantity = freeItemQuantity ?: 0)

// A missing status counts as cancelled, an unknown status id as unknown.
fun CustomerMembershipBenefit.toMembershipStatus(): MembershipStatus = status?.let {
    when (it.id) {
        1 -> MembershipStatus.ACTIVE
        2 -> MembershipStatus.EXPIRED
        3 -> MembershipStatus.CANCELLED
        4 -> MembershipStatus.INACTIVE
        5 -> MembershipStatus.SUSPENDED
        6 -> MembershipStatus.FROZEN
        else -> MembershipStatus.UNKNOWN
    }
} ?: MembershipStatus.CANCELLED

fun CustomerMembershipBenefit.toCustomerMembership(): CustomerMembership {
    // nextChargeDate stays null when the offset is null. Otherwise ZonedDateTime.parse throws
    // DateTimeParseException on text that is not an ISO offset date-time, which fails the whole
    // mapping.
    return CustomerMembership(
        id,
        customerMembershipId,
        levelName,
        isExpired,
        membershipBenefit = membershipBenefit.toMembershipBenefit(),
        quantity = toCustomerBenefitCapacity(),
        nextChargeDate = nextChargeDateOffset?.let { ZonedDateTime.parse(it) },
        status = toMembershipStatus()
    )
}

fun MembershipBenefit.toMembershipBenefit(): MembershipBenefitEntity {
    return MembershipBenefitEntity(
        id,
        membershipLevelId,
        name,
        expirationType = toBenefitSpecifics(),
        quantity = toBenefitCapacity()
    )
}
