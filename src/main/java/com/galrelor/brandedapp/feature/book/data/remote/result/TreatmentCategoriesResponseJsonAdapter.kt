/*
 * Converts a TreatmentCategoriesResponse to and from a JSON object with the keys LookupOptions,
 * ArgumentErrors, ErrorCode, ErrorMessage and IsSuccess. fromJson uses a key's index in options to
 * choose its local, skips any other key, then calls the constructor with whatever it found. toJson
 * writes the same five keys in the same order. Both use adapters taken from the Moshi instance
 * when the adapter is built.
 */
package com.galrelor.brandedapp.feature.book.data.remote.result

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TreatmentCategoriesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TreatmentCategoriesResponse>() {
  /**
   * Every value is nullable and has no default, so a missing key and an explicit null both give
   * null, and absence never fails. An empty object yields a response with all five values null.
   */
  public override fun fromJson(reader: JsonReader): TreatmentCategoriesResponse {
    var lookupOptions: List<LookupOption>? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lookupOptions = nullableListOfLookupOptionAdapter.fromJson(reader)
        1 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        2 -> errorCode = nullableIntAdapter.fromJson(reader)
        3 -> errorMessage = nullableStringAdapter.fromJson(reader)
        4 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, nested parts included, leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No mask or reflection is needed here, since every constructor argument is passed directly.
    return TreatmentCategoriesResponse(
        lookupOptions = lookupOptions,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess
    )
  }

  /**
   * The key order is fixed. Null values are emitted or dropped according to the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: TreatmentCategoriesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LookupOptions")
    nullableListOfLookupOptionAdapter.toJson(writer, value.lookupOptions)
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
   * The capacity of 49 is 21 characters for GeneratedJsonAdapter(, 27 for
   * TreatmentCategoriesResponse, and one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TreatmentCategoriesResponse").append(')') }

  /**
   * The indices 0 to 4 of these names are the branch numbers in fromJson, so the order must stay
   * matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LookupOptions",
      "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

  private val nullableListOfLookupOptionAdapter: JsonAdapter<List<LookupOption>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      LookupOption::class.java), emptySet(), "LookupOptions")

  /**
   * Types.arrayOf describes Array<Any>, so Moshi reads each element with its adapter for Object,
   * which gives maps, lists, strings, numbers, booleans or null.
   */
  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> = moshi.adapter(Types.arrayOf(Any::class.java),
      emptySet(), "ArgumentErrors")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ErrorCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "IsSuccess")
}
