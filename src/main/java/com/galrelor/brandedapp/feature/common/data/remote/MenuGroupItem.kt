/*
 * Entry of a menu group read by Moshi; every property has a default, so any missing JSON key falls
 * back to it.
 */
package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuGroupItem(
        val ServiceId: Int = 0,
        val MenuActionType: String? = null,
        val Id: Int = 0,
        val Name: String? = null,
        val Position: Long = 0
)
