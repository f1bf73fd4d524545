/*
 * Converts MenuGroupsResponse to and from JSON with Moshi, sharing one Int adapter between the two
 * count fields and using a List<MenuGroup> adapter for Data. fromJson reads fields in any order
 * into nullable locals and builds the response only after the object is closed, so a missing or
 * explicitly null field fails with an error naming that property. toJson always writes the three
 * fields in a fixed order.
 */
package com.galrelor.brandedapp.feature.common.data.remote.result

import com.galrelor.brandedapp.feature.common.data.remote.MenuGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MenuGroupsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MenuGroupsResponse>() {

    /**
     * selectName returns the index of the matched name in this list, so branches 0, 1 and 2 below
     * must keep the same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("TotalPages", "TotalResultsCount", "Data")

    /**
     * One Int adapter serves both TotalPages and TotalResultsCount; the trailing name argument
     * only labels errors raised while looking up the adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "TotalPages")

    private val listOfMenuGroupAdapter: JsonAdapter<List<MenuGroup>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MenuGroup::class.java),
            emptySet(),
            "Data"
        )

    override fun fromJson(reader: JsonReader): MenuGroupsResponse {
        var totalPages: Int? = null
        var totalResultsCount: Int? = null
        var data: List<MenuGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so the last occurrence wins, while an
            // explicit JSON null throws at once instead of counting as absent.
            when (reader.selectName(options)) {
                0 -> totalPages = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("TotalPages", "TotalPages", reader)
                1 -> totalResultsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("TotalResultsCount", "TotalResultsCount", reader)
                2 -> data = listOfMenuGroupAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("Data", "Data", reader)
                -1 -> {
                    // Unknown name, skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-field checks run after endObject in constructor order, so an input of
        // {"TotalPages":2} fails on TotalResultsCount before Data is checked.
        return MenuGroupsResponse(
            TotalPages = totalPages
                ?: throw Util.missingProperty("TotalPages", "TotalPages", reader),
            TotalResultsCount = totalResultsCount
                ?: throw Util.missingProperty("TotalResultsCount", "TotalResultsCount", reader),
            Data = data
                ?: throw Util.missingProperty("Data", "Data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MenuGroupsResponse?) {
        if (value_ == null) {
            // Null values are refused here; callers that need null output wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TotalPages")
        intAdapter.toJson(writer, value_.TotalPages)
        writer.name("TotalResultsCount")
        intAdapter.toJson(writer, value_.TotalResultsCount)
        writer.name("Data")
        listOfMenuGroupAdapter.toJson(writer, value_.Data)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MenuGroupsResponse").append(')')
    }
}
