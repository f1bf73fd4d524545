/*
 * One social media account read from JSON; absent keys stay null.
 */
package com.galrelor.brandedapp.feature.social.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialMediaAccount(
    val Name: String?,
    val Link: String?,
    val Handle: String?
)
