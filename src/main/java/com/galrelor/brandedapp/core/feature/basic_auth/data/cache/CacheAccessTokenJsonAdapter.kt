/*
 * Reads and writes CacheAccessToken under its snake_case keys. fromJson puts each value into a
 * nullable local as names arrive in any order, then builds the object after endObject. The five
 * optional fields stay null when absent. authTime is checked twice: an explicit null fails at once
 * through unexpectedNull, and a missing key fails after the loop through missingProperty. One
 * string adapter serves all four string fields, and toJson writes all six keys in declaration
 * order.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CacheAccessTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CacheAccessToken>() {
    /**
     * Each name's position is the index selectName returns, from 0 for access_token to 5 for
     * auth_time; unlisted names give -1 and are skipped together with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in", "refresh_token",
        "scope", "token_type", "auth_time")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "expiresIn")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "authTime")

    override fun fromJson(reader: JsonReader): CacheAccessToken {
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        // Boxed so that "not seen yet" can be told apart from every real value, including 0.
        var authTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = nullableStringAdapter.fromJson(reader)
                1 -> expiresIn = nullableIntAdapter.fromJson(reader)
                2 -> refreshToken = nullableStringAdapter.fromJson(reader)
                3 -> scope = nullableStringAdapter.fromJson(reader)
                4 -> tokenType = nullableStringAdapter.fromJson(reader)
                5 -> authTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authTime", "auth_time",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CacheAccessToken(
            accessToken = accessToken,
            expiresIn = expiresIn,
            refreshToken = refreshToken,
            scope = scope,
            tokenType = tokenType,
            authTime = authTime ?: throw Util.missingProperty("authTime", "auth_time", reader),
        )
    }

    override fun toJson(writer: JsonWriter, `value`: CacheAccessToken?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, `value`.accessToken)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, `value`.expiresIn)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, `value`.refreshToken)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, `value`.scope)
        writer.name("token_type")
        nullableStringAdapter.toJson(writer, `value`.tokenType)
        writer.name("auth_time")
        // authTime is non-null in CacheAccessToken, so this key always carries a number.
        longAdapter.toJson(writer, `value`.authTime)
        writer.endObject()
    }

    /**
     * A capacity of 38 is the exact length: 21 for the prefix, 16 for "CacheAccessToken" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CacheAccessToken").append(')')
    }
}
