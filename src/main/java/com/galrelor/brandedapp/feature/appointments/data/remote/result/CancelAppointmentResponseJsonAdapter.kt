/*
 * Converts CancelAppointmentResponse to and from JSON with Moshi, using the capitalized key names
 * the server sends. The constructor asks Moshi for one delegate adapter per field type. toJson
 * writes the five keys in a fixed order, each followed by its delegate's output. fromJson accepts
 * keys in any order, matches each against the options table and keeps the value in a local until
 * the object closes. No field is required, so the result is built from whatever keys were seen.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CancelAppointmentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelAppointmentResponse>() {

  /**
   * The position of each name is the number selectName returns, so this list must stay in step
   * with the when branches in fromJson; for example, "ErrorCode" is index 2 and lands in
   * errorCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Appointment",
      "ArgumentErrors",
      "ErrorCode",
      "ErrorMessage",
      "IsSuccess")

  private val nullableAppointmentAdapter: JsonAdapter<Appointment?> =
      moshi.adapter(Appointment::class.java, emptySet(), "Appointment")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> = moshi.adapter(
      Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "ErrorCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

  override fun toJson(writer: JsonWriter, value_: CancelAppointmentResponse?) {
    if (value_ == null) {
      // Only a non-null response can be written, and callers that may pass null need this adapter
      // wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Appointment")
    nullableAppointmentAdapter.toJson(writer, value_.Appointment)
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

  override fun fromJson(reader: JsonReader): CancelAppointmentResponse {
    var appointment: Appointment? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For a name not in options, selectName returns -1 without consuming it, so that branch has
      // to skip both the name and its value.
      when (reader.selectName(options)) {
        0 -> appointment = nullableAppointmentAdapter.fromJson(reader)
        1 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        2 -> errorCode = nullableIntAdapter.fromJson(reader)
        3 -> errorMessage = nullableStringAdapter.fromJson(reader)
        4 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the JSON leaves its local at null, so {"IsSuccess":true} yields a response
    // with only IsSuccess set.
    return CancelAppointmentResponse(
        Appointment = appointment,
        ArgumentErrors = argumentErrors,
        ErrorCode = errorCode,
        ErrorMessage = errorMessage,
        IsSuccess = isSuccess)
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"CancelAppointmentResponse"})"
}
