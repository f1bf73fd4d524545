/*
 * Version check data whose JSON keys are the snake_case property names; every field may be null.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionCheck (
    val allow_access: Boolean?,
    val update_available: Boolean?,
    val title: String?,
    val body: String?,
    val url: String?,
)
