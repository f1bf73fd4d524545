/*
 * Holds one membership benefit definition as it appears in JSON, with required ID, level ID, name
 * and unlimited flag and three optional Int fields.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipBenefit(
    val ID: Long,
    val MembershipLevelID: Long,
    val Name: String,
    val ExpirationTypeID: Int?,
    val DaysTillExpiration: Int?,
    val IsUnlimited: Boolean,
    val FreeItemQuantity: Int?,
) {
    /**
     * Each lowercase mirror repeats a constructor value under a plain JVM getter name.
     */
    @get:JvmName("id") val id = ID
    @get:JvmName("membershipLevelId") val membershipLevelId = MembershipLevelID
    @get:JvmName("name") val name = Name
    @get:JvmName("expirationTypeId") val expirationTypeId = ExpirationTypeID
    @get:JvmName("daysTillExpiration") val daysTillExpiration = DaysTillExpiration
    @get:JvmName("isUnlimited") val isUnlimited = IsUnlimited
    @get:JvmName("freeItemQuantity") val freeItemQuantity = FreeItemQuantity
}
