/*
 * Reads and writes Cf2TunnelResponse.Success as a JSON object with a single "data" key. The value
 * under that key is handled by the Moshi adapter for the one type argument passed in types.
 * Unknown keys are skipped, and the data value is required and must not be null.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class Cf2TunnelResponse_SuccessJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<Cf2TunnelResponse.Success<T>>() {
  /**
   * Exactly one type is needed because types[0] becomes T for the value adapter below.
   */
  init {
    if (types.size != 1) {
      throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val valueAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  public override fun fromJson(reader: JsonReader): Cf2TunnelResponse.Success<T> {
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "data" key keeps the last value; a JSON null throws, and the error names the
        // property data_ and the key data.
        0 -> data = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "data" key throws here instead of building a Success.
    return Cf2TunnelResponse.Success(
      data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Cf2TunnelResponse.Success<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    valueAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Cf2TunnelResponse.Success").append(')')
  }
}
