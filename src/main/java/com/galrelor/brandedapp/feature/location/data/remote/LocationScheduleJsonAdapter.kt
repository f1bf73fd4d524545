/*
 * Reads and writes a LocationSchedule as a JSON object with five keys, one delegate adapter per
 * field, all obtained from the Moshi instance at construction. In fromJson, the reader matches
 * each key against a fixed options table and hands the value to the delegate at that index. Any
 * key not in the table is skipped. Keys that are missing leave their field null. In toJson, the
 * same five keys are written in a fixed order. A null top-level value is rejected.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LocationScheduleJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LocationSchedule?>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list without changing the when branches would send values to the wrong
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "LocationDaySchedules",
            "ArgumentErrors",
            "ErrorCode",
            "ErrorMessage",
            "IsSuccess"
    )
    /**
     * Every delegate is typed nullable, so a missing or null field never stops the object from
     * being built. The last string argument is the property name that Moshi uses in its error
     * messages.
     */
    private val nullableArrayOfLocationDayScheduleAdapter:
            JsonAdapter<Array<LocationDaySchedule>?> =
                    moshi.adapter(
                            Types.arrayOf(LocationDaySchedule::class.java),
                            emptySet(),
                            "LocationDaySchedules")
    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
            moshi.adapter(
                    Types.arrayOf(Any::class.java),
                    emptySet(), "ArgumentErrors"
            )
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "ErrorCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ErrorMessage")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

    /**
     * 38 is only the starting capacity of the builder, not a limit on the result.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LocationSchedule").append(')')
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one. For input
     * {"IsSuccess":true,"Extra":1}, only isSuccess gets a value. The "Extra" key is skipped, and
     * the other four fields stay null.
     */
    override fun fromJson(reader: JsonReader): LocationSchedule? {
        var locationDaySchedules: Array<LocationDaySchedule>? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> locationDaySchedules =
                        nullableArrayOfLocationDayScheduleAdapter.fromJson(reader)
                1 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
                2 -> errorCode = nullableIntAdapter.fromJson(reader)
                3 -> errorMessage = nullableStringAdapter.fromJson(reader)
                4 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed so that the reader is
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationSchedule(
                locationDaySchedules,
                argumentErrors,
                errorCode,
                errorMessage,
                isSuccess
        )
    }

    /**
     * The names written here must match the options table so that output read back through
     * fromJson lands in the same fields. Note that the property schedules is written under the key
     * "LocationDaySchedules".
     */
    override fun toJson(writer: JsonWriter, value: LocationSchedule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("LocationDaySchedules")
        nullableArrayOfLocationDayScheduleAdapter.toJson(writer, value.schedules)
        writer.name("ArgumentErrors")
        nullableArrayOfAnyAdapter.toJson(writer, value.ArgumentErrors)
        writer.name("ErrorCode")
        nullableIntAdapter.toJson(writer, value.ErrorCode)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value.ErrorMessage)
        writer.name("IsSuccess")
        nullableBooleanAdapter.toJson(writer, value.IsSuccess)
        writer.endObject()
    }
}
