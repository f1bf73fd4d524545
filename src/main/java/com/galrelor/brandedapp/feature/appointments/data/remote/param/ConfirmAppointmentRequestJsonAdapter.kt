/*
 * Maps ConfirmAppointmentRequest to and from the one-key object {"ID": n}. Reading requires that
 * key with a non-null value and ignores any other key. Writing outputs only "ID".
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmAppointmentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmAppointmentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ID")
    /**
     * Primitive long adapter, since ID is non-nullable in the target class.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ID")

    override fun fromJson(reader: JsonReader): ConfirmAppointmentRequest {
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result stops parsing with unexpectedNull instead of leaving id unset.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking "ID" reaches here with id still null, so missingProperty throws;
        // {"ID": 3} yields ID 3.
        return ConfirmAppointmentRequest(
            ID = id ?: throw Util.missingProperty("ID", "ID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfirmAppointmentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        longAdapter.toJson(writer, value_.ID)
        writer.endObject()
    }

    /**
     * Capacity 47 equals the 21-character prefix, the 25-character type name and ')'.
     */
    override fun toString(): String = buildString(47) {
                append("GeneratedJsonAdapter(").append("ConfirmAppointmentRequest").append(')')
            }
}
