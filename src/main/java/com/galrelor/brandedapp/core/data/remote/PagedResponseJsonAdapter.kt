/*
 * Reads and writes PagedResponse<T> as a JSON object with PascalCase keys, covering both the page
 * fields and the error fields handed to ApiResponse. The element type T arrives as the single
 * entry of types, and the adapter for the Results list is built from it once, at construction. No
 * key is required: an absent or null key leaves its constructor argument null, and unknown keys
 * are skipped.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class PagedResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<PagedResponse<T>>() {
    /**
     * This init block runs before the property initialisers below it, so a wrong count fails here
     * with an IllegalArgumentException before resultsAdapter reads types[0].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * Capacity 35 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 13
     * for "PagedResponse" and 1 for ')'.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("PagedResponse")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("Results", "TotalResultsCount",
        "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

    /**
     * For T = LookupOption this asks Moshi for an adapter of List<LookupOption>, which reads each
     * element with whatever adapter Moshi has for LookupOption.
     */
    private val resultsAdapter: JsonAdapter<List<T?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
        "Results")

    /**
     * Shared by TotalResultsCount and ErrorCode, since both are read as boxed Int values.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "TotalResultsCount")

    /**
     * ArgumentErrors is read as an array of Any, so its elements take Moshi's shapes for untyped
     * JSON: maps, lists, strings, booleans or doubles.
     */
    private val argumentErrorsAdapter: JsonAdapter<Array<Any>?> =
        moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "ErrorMessage")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

    public override fun fromJson(reader: JsonReader): PagedResponse<T> {
        var results: List<T?>? = null
        var totalResultsCount: Int? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Indexes follow the options order, from 0 for "Results" to 5 for "IsSuccess".
                0 -> results = resultsAdapter.fromJson(reader)
                1 -> totalResultsCount = intAdapter.fromJson(reader)
                2 -> argumentErrors = argumentErrorsAdapter.fromJson(reader)
                3 -> errorCode = intAdapter.fromJson(reader)
                4 -> errorMessage = stringAdapter.fromJson(reader)
                5 -> isSuccess = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The last four arguments go to ApiResponse's constructor rather than to properties
        // declared in PagedResponse.
        return PagedResponse<T>(
            results = results,
            totalResultsCount = totalResultsCount,
            argumentErrors = argumentErrors,
            errorCode = errorCode,
            errorMessage = errorMessage,
            isSuccess = isSuccess,
        )
    }

    /**
     * Writes all six keys in options order; how null values are written depends on the writer's
     * serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, `value`: PagedResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Results")
        resultsAdapter.toJson(writer, value.results)
        writer.name("TotalResultsCount")
        intAdapter.toJson(writer, value.totalResultsCount)
        writer.name("ArgumentErrors")
        argumentErrorsAdapter.toJson(writer, value.ArgumentErrors)
        writer.name("ErrorCode")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("ErrorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("IsSuccess")
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.endObject()
    }
}
