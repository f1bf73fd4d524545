/*
 * Converts OnlineBookingSettings to and from a JSON object with three keys. A shared nullable
 * boolean adapter handles the two flags, and a nullable string adapter handles the link. Keys may
 * arrive in any order and are matched by their position in the option list.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnlineBookingSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineBookingSettings>() {
    /**
     * This order fixes the when indices below; for example, ExternalEcommerceLink is index 2, so
     * it fills the link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SelectTechnician", "AllowCancelAppointments", "ExternalEcommerceLink")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "SelectTechnician")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ExternalEcommerceLink")

    override fun toString(): String = "GeneratedJsonAdapter(OnlineBookingSettings)"

    override fun fromJson(reader: JsonReader): OnlineBookingSettings {
        var selectTechnician: Boolean? = null
        var allowCancelAppointments: Boolean? = null
        var externalEcommerceLink: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves null, an unknown one (-1) is skipped with its value, and a
            // repeated one keeps the last value.
            when (reader.selectName(options)) {
                0 -> selectTechnician = nullableBooleanAdapter.fromJson(reader)
                1 -> allowCancelAppointments = nullableBooleanAdapter.fromJson(reader)
                2 -> externalEcommerceLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return OnlineBookingSettings(selectTechnician, allowCancelAppointments, externalEcommerceLink)
    }
    
    override fun toJson(writer: JsonWriter, value: OnlineBookingSettings?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Always writes the three names in this order, but a null property's name is dropped
        // unless the writer serializes nulls.
        writer.beginObject()
        writer.name("SelectTechnician")
        nullableBooleanAdapter.toJson(writer, value.SelectTechnician)
        writer.name("AllowCancelAppointments")
        nullableBooleanAdapter.toJson(writer, value.AllowCancelAppointments)
        writer.name("ExternalEcommerceLink")
        nullableStringAdapter.toJson(writer, value.ExternalEcommerceLink)
        writer.endObject()
    }
}
