/*
 * Data read from JSON: a nullable location id and six nullable flags, named exactly as their JSON
 * keys.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuItemType(
    val LocationId: Int?,
    val Services: Boolean?,
    val Products: Boolean?,
    val Series: Boolean?,
    val GiftCertificates: Boolean?,
    val Memberships: Boolean?,
    val Packages: Boolean?
)
