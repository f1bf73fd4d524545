/*
 * Reads and writes Cf2TunnelResponse.Error as a JSON object with a single "error" key. The value
 * under that key is handled by the Moshi adapter for the one type argument passed in types.
 * Unknown keys are skipped, and the error value is required and must not be null.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class Cf2TunnelResponse_ErrorJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<Cf2TunnelResponse.Error<T>>() {
  init {
    // Exactly one type is needed because types[0] becomes T for the value adapter below.
    if (types.size != 1) {
      throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val valueAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "error")

  public override fun fromJson(reader: JsonReader): Cf2TunnelResponse.Error<T> {
    var error: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "error" key keeps the last value; a JSON null throws.
        0 -> error = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
            "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The property is mandatory, so an object with no "error" key throws here instead of building
    // an Error.
    return Cf2TunnelResponse.Error(
      error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Cf2TunnelResponse.Error<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    valueAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Cf2TunnelResponse.Error").append(')')
  }
}
