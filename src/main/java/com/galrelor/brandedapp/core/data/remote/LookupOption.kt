/*
 * Holds a nullable option id and name; toString labels them ID and Name.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LookupOption(
    val id: Int?,
    val name: String?
) {
    override fun toString(): String {
        return "LookupOption(ID=$id, Name=$name)"
    }
}
