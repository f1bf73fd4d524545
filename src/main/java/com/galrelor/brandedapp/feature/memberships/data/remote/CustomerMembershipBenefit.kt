/*
 * Holds one customer's membership benefit as it appears in JSON, with the benefit definition
 * nested and an optional status option. The PascalCase constructor properties match the wire keys,
 * and each lowercase property mirrors one of them.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerMembershipBenefit(
    val ID: Long,
    val CustomerMembershipID: Long,
    val LevelName: String,
    val IsExpired: Boolean,
    val IsUnlimited: Boolean,
    val MembershipBenefit: MembershipBenefit,
    val AvailableQuantity: Int?,
    val NextChargeDateOffset: String?,
    val Status: LookupOption?,
) {
    /**
     * Each mirror is set once at construction to the same value, and its JVM getter is renamed to
     * the plain property name, such as id() instead of getId().
     */
    @get:JvmName("id") val id = ID
    @get:JvmName("customerMembershipId") val customerMembershipId = CustomerMembershipID
    @get:JvmName("levelName") val levelName = LevelName
    @get:JvmName("isExpired") val isExpired = IsExpired
    @get:JvmName("isUnlimited") val isUnlimited = IsUnlimited
    @get:JvmName("membershipBenefit") val membershipBenefit = MembershipBenefit
    @get:JvmName("availableQuantity") val availableQuantity = AvailableQuantity
    @get:JvmName("nextChargeDateOffset") val nextChargeDateOffset = NextChargeDateOffset
    @get:JvmName("status") val status = Status
}
