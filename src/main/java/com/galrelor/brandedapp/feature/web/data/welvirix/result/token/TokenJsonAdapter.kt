/*
 * Converts Token to and from a JSON object with the keys tokenType, expiresIn, accessToken and
 * customerID. Each value goes through a Moshi adapter obtained once in the constructor. Reading
 * collects the fields into nullable locals in any key order and skips unknown keys. It builds the
 * Token only after the object closes, so a required key that is absent or null fails the read.
 * Writing emits the four keys in a fixed order and rejects a null Token.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.result.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

@Suppress("unused")
class TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Token>() {
    /**
     * selectName returns the position of a key in this list, which the when branches in fromJson
     * match as 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenType",
            "expiresIn",
            "accessToken",
            "customerID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tokenType")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "expiresIn")
    /**
     * Uses the boxed Long type so that a JSON null becomes a null customerID instead of an error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "customerID")

    override fun fromJson(reader: JsonReader): Token {
        // A null local means the key has not been seen yet, and a repeated key overwrites the
        // earlier value.
        var tokenType: String? = null
        var expiresIn: Long? = null
        var accessToken: String? = null
        var customerID: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws unexpectedNull, while an absent key is
                // reported later as missingProperty.
                0 -> tokenType =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("tokenType",
                                "tokenType",
                                reader)
                1 -> expiresIn =
                        longAdapter.fromJson(reader) ?: throw unexpectedNull("expiresIn",
                                "expiresIn",
                                reader)
                2 -> accessToken =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("accessToken",
                                "accessToken",
                                reader)
                3 -> customerID = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"tokenType":"Bearer","expiresIn":3600,"accessToken":"a"} yields customerID
        // null, but leaving out expiresIn throws missingProperty.
        return Token(
                tokenType = tokenType ?: throw missingProperty("tokenType", "tokenType", reader),
                expiresIn = expiresIn ?: throw missingProperty("expiresIn", "expiresIn", reader),
                accessToken = accessToken ?: throw missingProperty("accessToken", "accessToken",
                        reader),
                customerID = customerID
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Token?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("tokenType")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("expiresIn")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("customerID")
        nullableLongAdapter.toJson(writer, value_.customerID)
        writer.endObject()
    }

    override fun toString(): String {
        // 27 is the exact length of GeneratedJsonAdapter(Token): 21 + 5 + 1 characters.
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(").append("Token").append(')')
        return sb.toString()
    }
}
