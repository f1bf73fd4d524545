/*
 * Reads and writes AppointmentStatus JSON objects, delegating ID to a primitive long adapter and
 * Name to a nullable String adapter built once in the constructor. fromJson collects keys in any
 * order and builds the status after the object ends. A missing or null ID fails reading, while
 * Name may be absent.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppointmentStatusJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentStatus>() {
    /**
     * Index 0 is ID and 1 is Name; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name")
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "ID")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "Name")

    override fun fromJson(reader: JsonReader): AppointmentStatus {
        var id: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null ID fails here; a missing ID fails after endObject with
                // missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("ID",
                        "ID", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped as a name and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppointmentStatus(
                ID = id ?: throw missingProperty("ID", "ID", reader),
                Name = name
        )
    }

    /**
     * 39 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AppointmentStatus").append(')')
    }

    /**
     * Rejects null; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: AppointmentStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        longAdapter.toJson(writer, value.ID)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.Name)
        writer.endObject()
    }
}
