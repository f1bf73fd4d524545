/*
 * Menu group read from JSON by Moshi, with keys matching the capitalised property names;
 * MenuGroupItems becomes an empty list when absent.
 */
package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuGroup(
    val Id: Int,
    val Name: String,
    val Title: String?,
    val Position: Long,
    val Description: String?,
    val IconType: String?,
    val SectionId: String,
    val MenuGroupItems: List<MenuGroupItem> = listOf()
)
