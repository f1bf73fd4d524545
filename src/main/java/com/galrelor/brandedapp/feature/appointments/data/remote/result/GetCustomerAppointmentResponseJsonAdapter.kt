/*
 * Reads and writes GetCustomerAppointmentResponse as JSON with capitalized keys. At construction
 * it gets a separate delegate adapter from Moshi for each field type. fromJson walks the object
 * once and routes each recognized key to the delegate for its slot. toJson emits the five keys in
 * a fixed order, taking the appointment property and the status fields from ApiResponse. Every
 * field is optional, so no presence checks run before construction.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetCustomerAppointmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetCustomerAppointmentResponse>() {
    /**
     * Indices 0 to 4 here are the values the when in fromJson switches on, so reordering the names
     * requires reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Appointment", "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

    private val nullableAppointmentAdapter: JsonAdapter<Appointment?> = moshi.adapter<Appointment?>(Appointment::class.java, emptySet(), "Appointment")

    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> = moshi.adapter<Array<Any>?>(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "ErrorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

    override fun toJson(writer: JsonWriter, response: GetCustomerAppointmentResponse?) {
        if (response == null) {
            // A null top-level value is refused here; wrap the adapter with nullSafe() to allow
            // it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Appointment")
        this.nullableAppointmentAdapter.toJson(writer, response.appointment)
        writer.name("ArgumentErrors")
        this.nullableArrayOfAnyAdapter.toJson(writer, response.ArgumentErrors)
        writer.name("ErrorCode")
        this.nullableIntAdapter.toJson(writer, response.ErrorCode)
        writer.name("ErrorMessage")
        this.nullableStringAdapter.toJson(writer, response.ErrorMessage)
        writer.name("IsSuccess")
        this.nullableBooleanAdapter.toJson(writer, response.IsSuccess)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetCustomerAppointmentResponse {
        var appointment: Appointment? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognized key yields -1 and is dropped by skipping its name and value, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> appointment = this.nullableAppointmentAdapter.fromJson(reader)
                1 -> argumentErrors = this.nullableArrayOfAnyAdapter.fromJson(reader)
                2 -> errorCode = this.nullableIntAdapter.fromJson(reader)
                3 -> errorMessage = this.nullableStringAdapter.fromJson(reader)
                4 -> isSuccess = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must follow the constructor order: appointment, then
        // argument errors, code, message and success flag. Any key absent from the JSON arrives as
        // null.
        return GetCustomerAppointmentResponse(appointment, argumentErrors, errorCode, errorMessage, isSuccess)
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetCustomerAppointmentResponse)"
}
