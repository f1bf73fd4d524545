/*
 * Converts a TreatmentsResponse to and from a JSON object with the keys Treatments,
 * TotalResultsCount, ArgumentErrors, ErrorCode, ErrorMessage and IsSuccess. fromJson uses each
 * key's index in options to fill a local, skips unknown keys, and passes all six values straight
 * to the constructor. toJson writes the same six keys in order. Both directions use adapters that
 * are resolved once from the Moshi instance when the adapter is built.
 */
package com.galrelor.brandedapp.feature.book.data.remote.result

import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TreatmentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TreatmentsResponse>() {
  /**
   * No key is required, and a missing or null key leaves its value null. An empty object therefore
   * parses into a response with all six values null.
   */
  public override fun fromJson(reader: JsonReader): TreatmentsResponse {
    var treatments: List<Treatment>? = null
    var totalResultsCount: Int? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> treatments = nullableListOfTreatmentAdapter.fromJson(reader)
        1 -> totalResultsCount = nullableIntAdapter.fromJson(reader)
        2 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        // ErrorCode, at index 3, is read with the same nullableIntAdapter as TotalResultsCount at
        // index 1.
        3 -> errorCode = nullableIntAdapter.fromJson(reader)
        4 -> errorMessage = nullableStringAdapter.fromJson(reader)
        5 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping the value, nested parts included, moves the reader to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TreatmentsResponse(
        treatments = treatments,
        totalResultsCount = totalResultsCount,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess
    )
  }

  /**
   * The six keys are always written in this order. The writer's serializeNulls setting decides
   * whether null values are emitted.
   */
  public override fun toJson(writer: JsonWriter, value: TreatmentsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Treatments")
    nullableListOfTreatmentAdapter.toJson(writer, value.treatments)
    writer.name("TotalResultsCount")
    nullableIntAdapter.toJson(writer, value.totalResultsCount)
    writer.name("ArgumentErrors")
    nullableArrayOfAnyAdapter.toJson(writer, value.ArgumentErrors)
    writer.name("ErrorCode")
    nullableIntAdapter.toJson(writer, value.errorCode)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("IsSuccess")
    nullableBooleanAdapter.toJson(writer, value.isSuccess)
    writer.endObject()
  }

  /**
   * The capacity of 40 is 21 characters for GeneratedJsonAdapter(, 18 for TreatmentsResponse, and
   * one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TreatmentsResponse").append(')') }

  /**
   * Each name's index is its branch number in fromJson, so reordering this list would send values
   * into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Treatments", "TotalResultsCount",
      "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

  private val nullableListOfTreatmentAdapter: JsonAdapter<List<Treatment>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Treatment::class.java), emptySet(), "Treatments")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "TotalResultsCount")

  /**
   * Types.arrayOf describes Array<Any>, whose elements Moshi reads as maps, lists, strings,
   * numbers, booleans or null.
   */
  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> = moshi.adapter(Types.arrayOf(Any::class.java),
      emptySet(), "ArgumentErrors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "IsSuccess")
}
