/*
 * Converts the customer appointments response between JSON and GetCustomerAppointmentsResponse
 * with Moshi. Delegate adapters for each field type are fetched from the Moshi instance once, at
 * construction, and reused on every call. fromJson matches each key by its index in a prebuilt
 * names table, and toJson writes all six keys in one fixed order. Every field is nullable, so a
 * missing key leaves null in the result instead of failing the parse.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetCustomerAppointmentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCustomerAppointmentsResponse>() {
    /**
     * The index of each name here is the branch number in fromJson, so "TotalResults" at index 1
     * fills count. Reordering or inserting a name without updating the when branches sends values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Appointments",
            "TotalResults", "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

    private val nullableArrayOfAppointmentAdapter:
            JsonAdapter<Array<Appointment>?> = moshi.adapter(Types.arrayOf(Appointment::class.java),
            emptySet(), "Appointments")

    /**
     * Shared by TotalResults and ErrorCode, since both are nullable Ints.
     */
    private val nullableIntAdapter:
            JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "TotalResults")

    /**
     * Elements are typed as Any, so Moshi reads each one as a generic JSON value such as a map,
     * list, string, number or boolean.
     */
    private val nullableArrayOfAnyAdapter:
            JsonAdapter<Array<Any>?> = moshi.adapter(Types.arrayOf(Any::class.java), emptySet(),
            "ArgumentErrors")

    private val nullableStringAdapter:
            JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ErrorMessage")

    private val nullableBooleanAdapter:
            JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "IsSuccess")

    /**
     * Keys that are absent stay null, and a key that repeats keeps its last value. For example,
     * {"TotalResults":3,"Foo":1} gives count 3, skips Foo and leaves the other five fields null.
     */
    override fun fromJson(reader: JsonReader): GetCustomerAppointmentsResponse {
        reader.beginObject()
        var appointments: Array<Appointment>? = null
        var count: Int? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appointments = nullableArrayOfAppointmentAdapter.fromJson(reader)
                1 -> count = nullableIntAdapter.fromJson(reader)
                2 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
                3 -> errorCode = nullableIntAdapter.fromJson(reader)
                4 -> errorMessage = nullableStringAdapter.fromJson(reader)
                5 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetCustomerAppointmentsResponse(
                appointments = appointments,
                count = count,
                argumentErrors = argumentErrors,
                errorCode = errorCode,
                errorMessage = errorMessage,
                isSuccess = isSuccess
        )
    }

    /**
     * A null response throws instead of writing JSON null. Null fields are still handed to their
     * adapters, and whether their keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetCustomerAppointmentsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Appointments")
        nullableArrayOfAppointmentAdapter.toJson(writer, value_.appointments)
        writer.name("TotalResults")
        nullableIntAdapter.toJson(writer, value_.count)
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

    /**
     * 53 is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("GetCustomerAppointmentsResponse").append(')')
    }
}
