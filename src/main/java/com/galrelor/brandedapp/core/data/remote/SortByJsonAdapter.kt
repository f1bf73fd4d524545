/*
 * Maps a JSON object with keys "SortBy" and "SortDirection" to SortBy and back. Both values go
 * through nullable adapters, so a missing or null key leaves that field null instead of failing.
 * Reading skips unknown names, and a repeated key keeps its last value; writing always emits both
 * keys in this order.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SortByJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SortBy>() {
    /**
     * The order fixes the indices that selectName returns: 0 for SortBy, 1 for SortDirection, and
     * -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SortBy", "SortDirection")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "SortBy")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "SortDirection")

    override fun fromJson(reader: JsonReader): SortBy {
        var sortBy: String? = null
        var sortDirection: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sortBy = nullableStringAdapter.fromJson(reader)
                1 -> sortDirection = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SortBy(
            sortBy = sortBy,
            sortDirection = sortDirection,
        )
    }

    /**
     * Accepts only non-null values; as the message says, callers that must write null wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value`: SortBy?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SortBy")
        nullableStringAdapter.toJson(writer, `value`.sortBy)
        writer.name("SortDirection")
        nullableIntAdapter.toJson(writer, `value`.sortDirection)
        writer.endObject()
    }

    /**
     * A capacity of 28 is the exact length: 21 for the prefix, 6 for "SortBy" and 1 for ")".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("SortBy").append(')')
    }
}
