/*
 * Reads and writes ApiResponse through its four capitalized JSON keys, handing each value to a
 * nullable adapter obtained from the given Moshi. Reading walks the object once, matches names by
 * index and skips unknown ones. Writing always emits all four names, nulls included, so whether
 * null-valued keys appear depends on the writer's serializeNulls setting.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponse>() {
    /**
     * Positions here are the indexes that the when in fromJson switches on; reordering the names
     * would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ArgumentErrors",
        "ErrorCode", "ErrorMessage", "IsSuccess")

    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
        moshi.adapter<Array<Any>?>(Types.arrayOf(Any::class.java), emptySet(),
        "ArgumentErrors")

    /**
     * javaObjectType selects boxed Integer, so a JSON null is accepted instead of failing as it
     * would for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "ErrorCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiResponse"})"

    override fun fromJson(reader: JsonReader): ApiResponse {
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unmatched name without consuming it, so both the name
            // and its value must be skipped. For {"ErrorCode":5,"Extra":1}, ErrorCode becomes 5
            // and the other fields stay null.
            when (reader.selectName(options)) {
                0 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
                1 -> errorCode = nullableIntAdapter.fromJson(reader)
                2 -> errorMessage = nullableStringAdapter.fromJson(reader)
                3 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiResponse(
            ArgumentErrors = argumentErrors,
            ErrorCode = errorCode,
            ErrorMessage = errorMessage,
            IsSuccess = isSuccess
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ArgumentErrors")
        nullableArrayOfAnyAdapter.toJson(writer, value_.ArgumentErrors)
        writer.name("ErrorCode")
        nullableIntAdapter.toJson(writer, value_.ErrorCode)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value_.ErrorMessage)
        writer.name("IsSuccess")
        nullableBooleanAdapter.toJson(writer, value_.IsSuccess)
        writer.endObject()
    }
}
